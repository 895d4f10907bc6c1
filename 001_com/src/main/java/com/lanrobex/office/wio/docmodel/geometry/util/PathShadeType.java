package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * The outline a path gradient follows.
 */
public enum PathShadeType {
	Shape, Circle, Rectangle
}
