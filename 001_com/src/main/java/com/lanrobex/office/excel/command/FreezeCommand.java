/*
 * Freezes or unfreezes the panes of a sheet and reports the freeze state to the workbook.
 * setFreeze stores the mode and the split row and column, then applies them. Redo applies the same
 * mode again, and undo applies the opposite mode with the same row and column. writeTo stores the
 * mode, the sheet index, the row and the column.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * a inner command that be used to freeze panes of the sheet.
 */
public class FreezeCommand extends ExcelUndoCommand {

	private boolean _bIsFreezeCmd;
	private Sheet _sheet;
	private PictureTable _workbook;

	private int _row;
	private int _col;

	public void setFreeze(PictureTable workbook, Sheet sheet, boolean bIsFreezeCmd, int freezeRow, int freezeCol) {
		_workbook = workbook;
		_sheet = sheet;
		_bIsFreezeCmd = bIsFreezeCmd;
		_row = freezeRow;
		_col = freezeCol;

		if (!bIsFreezeCmd) {
			_sheet.unfreezePanes();
		} else {
			// Arguments go column before row, and the same pair is passed twice.
			_sheet.createFreezePane(freezeCol, freezeRow, freezeCol, freezeRow);
		}
		// A zero row or column means nothing is frozen in that direction: row 2 with column 0
		// reports frozen rows only.
		_workbook.setFreezeState(bIsFreezeCmd, freezeRow != 0, freezeCol != 0);
	}

	@Override
	public void dispose() {
		_workbook = null;
		_sheet = null;
	}

	@Override
	public int getCommandType() {
		return 19;
	}

	@Override
	public void redo() {
		if (!_bIsFreezeCmd) {
			_sheet.unfreezePanes();
		} else {
			_sheet.createFreezePane(_col, _row, _col, _row);
		}
		boolean bHasFrozenRows = _row != 0;
		boolean bHasFrozenCols = _col != 0;
		_workbook.setFreezeState(_bIsFreezeCmd, bHasFrozenRows, bHasFrozenCols);
	}

	@Override
	public void undo() {
		// When undoing an unfreeze, the panes can only be rebuilt from the row and column that
		// were passed to setFreeze.
		if (!_bIsFreezeCmd) {
			// if original status is freezed
			_sheet.createFreezePane(_col, _row, _col, _row);
		} else {
			// if original status is unfreeze
			_sheet.unfreezePanes();
		}

		boolean bHasFrozenRows = _row != 0;
		boolean bHasFrozenCols = _col != 0;
		_workbook.setFreezeState(!_bIsFreezeCmd, bHasFrozenRows, bHasFrozenCols);
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		raFile.writeBoolean(_bIsFreezeCmd);
		// Needs _workbook, which dispose clears.
		raFile.writeInt(_workbook.getSheetIndex(_sheet));

		raFile.writeInt(_row);
		raFile.writeInt(_col);
	}
}
