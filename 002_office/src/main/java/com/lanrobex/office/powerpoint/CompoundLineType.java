/*
 * Five compound line styles, from a single line to thin-thick-thin.
 */
package com.lanrobex.office.powerpoint;

public enum CompoundLineType
{
	SINGLE_LINE,

	DOUBLE_LINES,

	THICK_THIN_LINES,

	THIN_THICK_LINES,

	THIN_THICK_THIN_LINES;

}
