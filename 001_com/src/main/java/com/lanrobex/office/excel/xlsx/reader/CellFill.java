package com.lanrobex.office.excel.xlsx.reader;

import org.apache.poi.hssf.util.HSSFColor;

/**
 * One fill of the styles part: its pattern and its two colour indexes.
 */
public class CellFill {
	public short pattern;
	public short foregroundColor = HSSFColor.AUTOMATIC.index;
	public short backgroundColor = HSSFColor.AUTOMATIC.index;
}
