package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * The format a shape's properties were read from.
 */
public enum ShapePropertyType {
	DocShape, DocxShape
}
