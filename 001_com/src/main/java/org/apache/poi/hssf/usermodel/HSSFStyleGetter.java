package org.apache.poi.hssf.usermodel;

import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.aggregates.FormulaRecordAggregate;
import org.apache.poi.hssf.record.common.UnicodeString;

/**
 * Reads cell style properties that POI keeps to its own package, and puts a removed sheet back,
 * for the spreadsheet editor. It sits in POI's package only for that access and holds no copy of
 * POI code.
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

	/**
	 * Puts a sheet that removeSheetAt took out back at an index, with its name: its BOUNDSHEET
	 * record is added after the others, as createSheet adds one, and moved to the index with the
	 * sheet, in the workbook's records too (removeSheet finds a sheet's record by its index there).
	 */
	public static void insertSheet(HSSFWorkbook workbook, int index, HSSFSheet sheet, String name) {
		InternalWorkbook records = workbook.getWorkbook();
		records.setSheetName(workbook._sheets.size(), name);
		int first = records.getRecords().indexOf(records.findFirstRecordBySid(BoundSheetRecord.sid));
		records.getRecords().add(first + index, records.getRecords().remove(first + workbook._sheets.size()));
		records.setSheetOrder(name, index);
		workbook._sheets.add(index, sheet);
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
