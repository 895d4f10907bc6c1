package com.lanrobex.office.excel.xlsx.reader;

/**
 * One xf entry of the styles part (cellXfs or cellStyleXfs): the ids of its font, fill, border
 * and number format, which of them apply, and its alignment. An id of -1 is not given.
 */
public class CellXf {
	public int borderId = -1;
	public int fillId = -1;
	public int fontId = -1;
	public int numFmtId = -1;
	public int parentXfId = -1;
	public boolean applyAlignment;
	public boolean alignmentSpecified;
	public boolean applyBorder;
	public boolean applyFill;
	public boolean applyFont;
	public boolean applyNumberFormat;
	public boolean quotePrefix;
	public boolean wrapText;
	public int horizontalAlignment;
	public int verticalAlignment;
}
