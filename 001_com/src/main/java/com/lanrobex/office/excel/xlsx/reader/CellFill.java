package com.lanrobex.office.excel.xlsx.reader;

/**
 * One fill of the styles part: its pattern and its two colour indexes.
 */
public class CellFill {
	public short pattern;
	public short foregroundColor = 64;
	public short backgroundColor = 64;
}
