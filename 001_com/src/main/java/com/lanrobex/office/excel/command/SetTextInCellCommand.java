/*
 * Sets a cell from user-typed text. Cell.classify picks a kind, and the text is then stored as a
 * number, a date serial, a boolean, a formula, an empty value or plain text, with plain text as
 * the fallback whenever parsing fails. Clones of the cell record before and after the change back
 * undo and redo, which write a fresh clone into the cell and then update the workbook. setText is
 * setTextAndFormat with no format.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.DateUtil;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.ss.usermodel.CellValue;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.ParseException;

public class SetTextInCellCommand extends ExcelUndoCommand {

	CellRecord _newRecord;
	CellRecord _oldRecord;
	private transient Sheet sheet;
	private int _rowId;
	private int _colId;
	String _text;

	public void setText(Sheet sheet, int rowIndex, int colIndex,
			String text) {
		setTextAndFormat(sheet,rowIndex,colIndex, text,null);

	}
	public void setTextAndFormat(Sheet sheet, int rowIndex, int colIndex, String text, CellStyle format) {
		this.sheet = sheet;
		_rowId = rowIndex;
		_colId = colIndex;
		_text = text;
		Cell cell = null;
		Row row = null;

		if (this.sheet.getRow(rowIndex) != null) {
			row = this.sheet.getRow(rowIndex);
		} else {
			row = this.sheet.createRow(rowIndex);
		}
		// The text is classified before the cell is looked up; the switch below acts on the code
		// this returns.
		int cellType = Cell.classify(_text);

		if (row.getCell(colIndex) != null) {
			cell = row.getCell(colIndex);
		} else {
			cell = row.createCell(colIndex);
		}
		

		// _oldRecord is taken before the format is applied, so the saved old record does not
		// reflect it.
		_oldRecord = (CellRecord) cell.getRecord().clone();
		if (format != null) {
			cell.setFormat(format);
		}
		switch (cellType) {
		case 0:
			// numeric, or a date when it does not parse as a number
			try {
				// A plain number, e.g. "12.5", becomes the numeric 12.5; on a parse failure the
				// date parser is tried next, and text that is not a date is stored as text.
				Double b = new Double(Double.valueOf(_text));
				cell.setNumeric(b.doubleValue());
			} catch (NumberFormatException e) {

				Cell.DateParser parser = new Cell.DateParser(_text);
				if (parser.isDate()) {
					DateFormat dff = parser.getFormat();
					try {
						// A date is stored as the number DateUtil.toNumber gives for it, using the
						// format the parser matched.
						cell.setNumeric(DateUtil.toNumber(dff
								.parse(_text)));
					} catch (ParseException e1) {
						cell.setValue(new RichText(_text));
					}
				} else {
					cell.setValue(new RichText(_text));
				}
			}
			break;
		case 4:
			// boolean
			if (_text.compareToIgnoreCase("FALSE") == 0) {
				cell.setBoolean(false);
			} else {
				cell.setBoolean(true);
			}
			break;
		case 2:
			// formula, without the leading character

			try {
				// Drops the first character, e.g. "=SUM(A1)" passes "SUM(A1)"; any exception falls
				// back to storing the full text.
				cell.setString(_text.substring(1));
			} catch (Exception e) {
				cell.setValue(new RichText(_text));
			}
			break;
		case 3:
			// empty
			cell.setValue((CellValue) new RichText());
			break;
		default:

			cell.setValue(new RichText(_text));
			break;

		}
		// The new record is taken after both the format and the value are applied.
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
		return 0;
	}

	/**
	 * The row or cell may no longer exist, so both are recreated when missing before the record is
	 * written.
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

	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		// Written: sheet index, row, column and text; the format is not written.
		out.writeInt(sheet.getWorkbook().getSheetIndex(sheet));
		out.writeInt(_rowId);
		out.writeInt(_colId);
		out.writeUTF(_text);
	}

}
