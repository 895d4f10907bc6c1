/*
 * Carries the parameters of a find or replace request, together with a target cell position and
 * formatting values, all as public fields that callers set directly.
 */
package com.lanrobex.office.excel.util;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;

public class SearchOptions {
	public String findText;
	public String replaceText;
	public boolean matchCase;
	public boolean wholeCell;
	/**
	 * Range bounds start at -1 until a caller assigns them.
	 */
	public int startRow = -1;
	public int startColumn = -1,
			endRow = -1, endColumn = -1;

	public int column, row;
	public CellStyle format;
	public int alignment;
	public String fontName;
	public int fontSize;
	public boolean wrapText;
	public int indent;
	
	public SearchOptions() {}
	
	public SearchOptions(CharSequence find, CharSequence replace, boolean matchCase, boolean wholeCell) {
		// Both sequences are turned into strings at once, so a null find or replace argument
		// throws NullPointerException.
		this.findText = find.toString();
		this.replaceText = replace.toString();
		this.matchCase = matchCase;
		this.wholeCell = wholeCell;
	}
	
	
}
