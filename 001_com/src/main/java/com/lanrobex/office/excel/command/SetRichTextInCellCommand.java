/*
 * Puts the plain text of a rich text string into one cell, creating the row and cell if they are
 * absent, and keeps clones of the cell record before and after the change. undo and redo find or
 * recreate the same cell and write a fresh clone of the old or new record into it. Each of the
 * three paths ends by calling updateCell and updateSheet on the workbook.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.record.common.RichTextString;
import com.lanrobex.office.eio.ss.usermodel.CellValue;

import java.io.IOException;
import java.io.RandomAccessFile;

public class SetRichTextInCellCommand extends ExcelUndoCommand {

	CellRecord _newRecord;
	CellRecord _oldRecord;
	private transient Sheet sheet;
	private int _rowId;
	private int _colId;

	RichTextString _text;

	public void setRichText(Sheet sheet, int rowIndex, int colIndex,
			RichTextString val) {
		this.sheet = sheet;
		_rowId = rowIndex;
		_colId = colIndex;
		_text = val;
		Cell cell = null;
		Row row = null;

		if (this.sheet.getRow(rowIndex) != null) {
			row = this.sheet.getRow(rowIndex);
		} else {
			row = this.sheet.createRow(rowIndex);
		}

		if (row.getCell(colIndex) != null) {
			cell = row.getCell(colIndex);
		} else {
			cell = row.createCell(colIndex);
		}
		// Cloned so the snapshot is not shared with the live cell; redo and undo clone again so
		// the stored copies can be reused any number of times.
		_oldRecord = (CellRecord) cell.getRecord().clone();
		// Only the string of the rich text value is applied.
		cell.setValue((CellValue) new RichText(val.getString()));
		_newRecord = (CellRecord) cell.getRecord().clone();
		//apply only record
		sheet.getWorkbook().updateCell(cell);
		sheet.getWorkbook().updateSheet(sheet.getWorkbook());

	}

	@Override
	public void release() {
		sheet = null;
	}

	@Override
	public int getCommandType() {
		return 16;
	}

	/**
	 * The row or cell may have been removed since the edit, so both are recreated when missing
	 * before the record is written.
	 */
	@Override
	public void redo() {
		Cell cell = null;
		Row row = null;
		if (sheet.getRow(_rowId) != null) {
			row = sheet.getRow(_rowId);
		} else {
			row = sheet.createRow(_rowId);
		}

		if (row.getCell(_colId) != null) {
			cell = row.getCell(_colId);
		} else {
			cell = row.createCell(_colId);
		}
		cell.setRecord((CellRecord) _newRecord.clone());
		sheet.getWorkbook().updateCell(cell);
		sheet.getWorkbook().updateSheet(sheet.getWorkbook());

	}

	@Override
	public void undo() {
		Cell cell = null;
		Row row = null;
		if (sheet.getRow(_rowId) != null) {
			row = sheet.getRow(_rowId);
		} else {
			row = sheet.createRow(_rowId);
		}
		if (row.getCell(_colId) != null) {
			cell = row.getCell(_colId);
		} else {
			cell = row.createCell(_colId);
		}

		cell.setRecord((CellRecord) _oldRecord.clone());

		sheet.getWorkbook().updateCell(cell);
		sheet.getWorkbook().updateSheet(sheet.getWorkbook());

	}

	/**
	 * Writes nothing, so this command adds no data to the stream.
	 */
	@Override
	public void writeTo(RandomAccessFile out) throws IOException {

	}

}
