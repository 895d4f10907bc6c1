package org.apache.poi.hssf.usermodel;

import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.aggregates.FormulaRecordAggregate;
import org.apache.poi.hssf.record.common.UnicodeString;

/**
 * Reads cell style properties that POI keeps to its own package, for the spreadsheet editor. It
 * sits in POI's package only for that access and holds no copy of POI code.
 */
public final class HSSFStyleGetter {
	private HSSFStyleGetter() {
	}

	/** The workbook's extended format record behind a style. */
	public static ExtendedFormatRecord getExtendedFormat(HSSFCellStyle style, HSSFWorkbook workbook) {
		return workbook.getWorkbook().getExFormatAt(style.getIndex());
	}

	public static short getAlignment(HSSFCellStyle style) {
		return style == null ? 0 : style.getAlignment();
	}

	public static short getVerticalAlignment(HSSFCellStyle style) {
		return style == null ? HSSFCellStyle.VERTICAL_BOTTOM : style.getVerticalAlignment();
	}

	public static short getIndention(HSSFCellStyle style) {
		return style == null ? 0 : style.getIndention();
	}

	public static short getFillPattern(HSSFCellStyle style) {
		return style == null ? 0 : style.getFillPattern();
	}

	public static HSSFFont getFont(HSSFCellStyle style, HSSFWorkbook workbook) {
		return workbook.getFontAt(style == null ? 0 : style.getFontIndex());
	}

	/** The record-level workbook behind a workbook, for the .xlsx writer. */
	public static InternalWorkbook getInternalWorkbook(HSSFWorkbook workbook) {
		return workbook.getWorkbook();
	}

	/** The record-level sheet behind a sheet. */
	public static InternalSheet getInternalSheet(HSSFSheet sheet) {
		return sheet.getSheet();
	}

	public static RowRecord getRowRecord(HSSFRow row) {
		return row.getRowRecord();
	}

	/** The string with its formatting runs behind a cell's text. */
	public static UnicodeString getUnicodeString(HSSFRichTextString text) {
		return text.getUnicodeString();
	}

	/** The record behind a formula cell, whose references the column shift moves. */
	public static FormulaRecordAggregate getFormulaRecord(HSSFCell cell) {
		return (FormulaRecordAggregate) cell.getCellValueRecord();
	}
}
