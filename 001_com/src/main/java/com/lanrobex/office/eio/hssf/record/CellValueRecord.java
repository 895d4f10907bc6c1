package com.lanrobex.office.eio.hssf.record;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;

/**
 * The content of one cell taken out of the sheet: its place, its format index and its value (a
 * number, text, boolean, error or formula). It is put back with apply, so it serves to move
 * contents and to undo edits.
 */
public class CellValueRecord implements Cloneable {
	protected int row;
	protected short column;
	protected short xfIndex;
	protected int type;
	protected double number;
	protected HSSFRichTextString text;
	protected boolean bool;
	protected byte error;
	protected String formula;

	/** The content of a cell: a BlankRecord for a blank cell, else a CellRecord. */
	public static CellRecord of(HSSFCell cell) {
		CellRecord r = cell.getCellType() == HSSFCell.CELL_TYPE_BLANK ? new BlankRecord() : new CellRecord();
		r.row = cell.getRowIndex();
		r.column = (short) cell.getColumnIndex();
		r.xfIndex = cell.getCellStyle().getIndex();
		r.type = cell.getCellType();
		switch (r.type) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			r.number = cell.getNumericCellValue();
			break;
		case HSSFCell.CELL_TYPE_STRING:
			r.text = cell.getRichStringCellValue();
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			r.bool = cell.getBooleanCellValue();
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			r.error = cell.getErrorCellValue();
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			r.formula = cell.getCellFormula();
			break;
		}
		return r;
	}

	/** Writes this content and format into a cell. */
	public void apply(HSSFCell cell) {
		switch (type) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			cell.setCellValue(number);
			break;
		case HSSFCell.CELL_TYPE_STRING:
			cell.setCellValue(text);
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			cell.setCellValue(bool);
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			cell.setCellErrorValue(error);
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			cell.setCellFormula(formula);
			break;
		default:
			cell.setCellType(HSSFCell.CELL_TYPE_BLANK);
			break;
		}
		cell.setCellStyle(cell.getSheet().getWorkbook().getCellStyleAt(xfIndex));
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public short getColumn() {
		return column;
	}

	public void setColumn(short column) {
		this.column = column;
	}

	public short getXFIndex() {
		return xfIndex;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
