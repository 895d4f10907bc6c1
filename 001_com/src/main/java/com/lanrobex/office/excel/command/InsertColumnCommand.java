/*
 * Inserts one empty column by shifting the columns from the given index one place right. Redo
 * repeats the shift, and undo shifts the columns after the inserted one back one place left.
 * writeTo stores the sheet index and the column.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;

public class InsertColumnCommand extends ExcelUndoCommand {

	transient private Sheet sheet;

	private int _column;

	public void insertColumn(Sheet sh, int column) {
		sheet = sh;
		_column = column;

		// The end is at least the insert column, so inserting past the last used column still
		// gives a span that does not run backwards.
		int newCCnt = Math.max(column, sheet.getLastColumnNum());

		sheet.shiftColumns(column, newCCnt,
				1, true, false, true);
	}

	@Override
	public void dispose() {
		sheet = null;
	}

	@Override
	public int getCommandType() {
		return 5;
	}

	@Override
	public void redo() {
		int newCCnt = Math.max(_column, sheet.getLastColumnNum());
		sheet.shiftColumns(_column, newCCnt, 1, true, false, true);
	}

	@Override
	public void undo() {
		// Starts one past the inserted column. Inserting at 3 moved the old column 3 to 4, so
		// shifting from 4 by -1 brings it back over the blank column.
		int newCCnt = Math.max(_column + 1, sheet.getLastColumnNum());
		sheet.shiftColumns(
				_column + 1, newCCnt, -1, true, false, true);
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		raFile.writeInt(sheet.getWorkbook().getSheetIndex(sheet));
		raFile.writeInt(_column);
	}
}
