package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.record.common.RichTextString;
import com.lanrobex.office.eio.ss.usermodel.CellValue;

import org.apache.poi.hssf.usermodel.HSSFRichTextString;

/**
 * Cell text with its formatting runs (each run starts at a character and uses a workbook font).
 * Empty text stored in a cell makes the cell blank.
 */
public class RichText implements RichTextString, CellValue {
	final HSSFRichTextString text;

	public RichText() {
		this("");
	}

	public RichText(String text) {
		this(new HSSFRichTextString(text));
	}

	RichText(HSSFRichTextString text) {
		this.text = text;
	}

	public String getString() {
		return text.getString();
	}

	public String getText() {
		return text.getString();
	}

	public HSSFRichTextString getUnicodeString() {
		return text;
	}

	public int getRunCount() {
		return text.numFormattingRuns();
	}

	public int getRunStart(int run) {
		return text.getIndexOfFormattingRun(run);
	}

	public short getRunFont(int run) {
		return text.getFontOfFormattingRun(run);
	}

	@Override
	public String toString() {
		return getString();
	}
}
