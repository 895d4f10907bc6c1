package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.record.CellValueRecord;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.ss.usermodel.CellValue;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A cell of a sheet, handing its value and format on to POI's cell. Types: 0 numeric, 1 string,
 * 2 formula, 3 blank, 4 boolean, 5 error.
 */
public class Cell {
	final Row row;
	final HSSFCell cell;

	Cell(Row row, HSSFCell cell) {
		this.row = row;
		this.cell = cell;
	}

	/**
	 * The kind of value typed text gives: 3 empty, 2 formula (a leading '='), 4 TRUE or FALSE, 0 a
	 * number or a date, 1 anything else.
	 */
	public static int classify(String text) {
		if (text == null || text.length() == 0)
			return 3;
		if (text.length() > 1 && text.charAt(0) == '=')
			return 2;
		if (text.equalsIgnoreCase("TRUE") || text.equalsIgnoreCase("FALSE"))
			return 4;
		try {
			Double.parseDouble(text);
			return 0;
		} catch (NumberFormatException e) {
			return new DateParser(text).isDate() ? 0 : 1;
		}
	}

	/** Recognises typed dates and times in the forms a user commonly types. */
	public static class DateParser {
		static final String[] PATTERNS = { "yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "dd.MM.yyyy",
				"yyyy-MM-dd HH:mm", "MM/dd/yyyy HH:mm", "HH:mm:ss", "HH:mm" };
		/** The same forms as number formats of the workbook. */
		static final String[] FORMATS = { "yyyy-mm-dd", "yyyy/mm/dd", "m/d/yyyy", "dd.mm.yyyy",
				"yyyy-mm-dd hh:mm", "m/d/yyyy h:mm", "h:mm:ss", "h:mm" };
		private int match = -1;
		private DateFormat format;

		public DateParser(String text) {
			for (int i = 0; i < PATTERNS.length && match < 0; i++) {
				SimpleDateFormat f = new SimpleDateFormat(PATTERNS[i], Locale.US);
				f.setLenient(false);
				ParsePosition pos = new ParsePosition(0);
				if (f.parse(text.trim(), pos) != null && pos.getIndex() == text.trim().length()) {
					match = i;
					format = f;
				}
			}
		}

		public boolean isDate() {
			return match >= 0;
		}

		public DateFormat getFormat() {
			return format;
		}

		String getNumberFormat() {
			return match >= 0 ? FORMATS[match] : "";
		}
	}

	/** The number format that typed text implies: a date form gives its date format. */
	public static class FormatDetector {
		private final String format;

		public FormatDetector(String text) {
			format = text == null ? "" : new DateParser(text).getNumberFormat();
		}

		public boolean hasFormat() {
			return format.length() > 0;
		}

		public String getFormat() {
			return format;
		}
	}

	public HSSFCell getPoiCell() {
		return cell;
	}

	public int getRowIndex() {
		return cell.getRowIndex();
	}

	public int getColumnIndex() {
		return cell.getColumnIndex();
	}

	public int getColumn() {
		return cell.getColumnIndex();
	}

	public int getCellType() {
		return cell.getCellType();
	}

	public void setCellType(int type) {
		cell.setCellType(type);
	}

	public int getCachedFormulaResultType() {
		return cell.getCachedFormulaResultType();
	}

	public double getNumericCellValue() {
		return cell.getNumericCellValue();
	}

	public boolean getBooleanCellValue() {
		return cell.getBooleanCellValue();
	}

	public byte getErrorCellValue() {
		return cell.getErrorCellValue();
	}

	public String getCellFormula() {
		return cell.getCellFormula();
	}

	/** The formula as typed, with its leading '='. */
	public String getFormulaText() {
		return "=" + cell.getCellFormula();
	}

	public RichText getRichStringCellValue() {
		return new RichText(cell.getRichStringCellValue());
	}

	public void setCellValue(double value) {
		cell.setCellValue(value);
	}

	public void setNumeric(double value) {
		cell.setCellValue(value);
	}

	public void setCellValue(boolean value) {
		cell.setCellValue(value);
	}

	public void setBoolean(boolean value) {
		cell.setCellValue(value);
	}

	public void setCellErrorValue(byte error) {
		cell.setCellErrorValue(error);
	}

	/** Null or empty text leaves the cell blank. */
	public void setCellValue(RichText text) {
		if (text == null || text.getString().length() == 0)
			cell.setCellType(HSSFCell.CELL_TYPE_BLANK);
		else
			cell.setCellValue(text.text);
	}

	public void setValue(CellValue value) {
		setCellValue((RichText) value);
	}

	public void setCellFormula(String formula) {
		cell.setCellFormula(formula);
	}

	/** Stores a formula (text without the '='); a formula that does not parse throws. */
	public void setString(String formula) {
		cell.setCellFormula(formula);
	}

	public CellStyle getCellStyle() {
		return row.sheet.workbook.getCellStyleAt(cell.getCellStyle().getIndex());
	}

	public short getStyleIndex() {
		return cell.getCellStyle().getIndex();
	}

	public short getXFIndex() {
		return getStyleIndex();
	}

	/** Applies a style; one made to change some properties keeps the others of the cell. */
	public void setCellStyle(CellStyle style) {
		cell.setCellStyle(style.derive(getCellStyle()).style);
	}

	public void setFormat(CellStyle style) {
		setCellStyle(style);
	}

	public void setCellStyle(short index) {
		cell.setCellStyle(row.sheet.workbook.book.getCellStyleAt(index));
	}

	public Object getComment() {
		return cell.getCellComment();
	}

	/** The merged region that holds this cell, or null. */
	public CellRange getMergedRegion() {
		org.apache.poi.hssf.usermodel.HSSFSheet s = row.sheet.sheet;
		for (int i = 0; i < s.getNumMergedRegions(); i++) {
			CellRangeAddress r = s.getMergedRegion(i);
			if (r.isInRange(getRowIndex(), getColumnIndex()))
				return new CellRange(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn());
		}
		return null;
	}

	/** A copy of the content and format of this cell. */
	public CellRecord getRecord() {
		return CellValueRecord.of(cell);
	}

	public void setRecord(CellRecord record) {
		record.apply(cell);
	}

	public CellValueRecord getCellValueRecord() {
		return CellValueRecord.of(cell);
	}

	/** Puts a value taken from another cell here (the format of this cell stays). */
	public void setCellValueRecord(CellValueRecord record) {
		short style = getStyleIndex();
		record.apply(cell);
		setCellStyle(style);
	}
}
