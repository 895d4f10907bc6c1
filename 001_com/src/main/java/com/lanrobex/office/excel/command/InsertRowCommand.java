/*
 * Inserts one row by shifting the rows from the given index down by one, with the end taken
 * directly from the last row number. Redo repeats the shift, and undo shifts the rows after the
 * inserted one up by one.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;

public class InsertRowCommand extends ExcelUndoCommand {
	transient private Sheet sheet;

	private int _row;

	public void insertRow(Sheet sh, int row) {
		sheet = sh;
		_row = row;

		sheet.shiftRows(row, sheet.getLastRowNum(), 1, true, false, true);
	}

	@Override
	public void dispose() {
		sheet = null;
	}

	@Override
	public int getCommandType() {
		return 1;
	}

	@Override
	public void redo() {
		sheet.shiftRows(_row, sheet.getLastRowNum(), 1, true, false, true);
	}

	@Override
	public void undo() {
		// Inserting at 5 moved the old row 5 to 6, so shifting from 6 by -1 brings it back to 5.
		sheet.shiftRows(_row + 1, sheet.getLastRowNum(), -1, true, false, true);
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		raFile.writeInt(sheet.getWorkbook().getSheetIndex(sheet));
		raFile.writeInt(_row);
	}
}
