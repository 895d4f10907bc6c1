package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * The strokes a line is drawn with.
 */
public enum LineCompoundType {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
