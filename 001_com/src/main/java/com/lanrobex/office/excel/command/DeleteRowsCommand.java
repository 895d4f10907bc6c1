/*
 * Deletes whole rows. captureRange lets the superclass record the range and then shifts the rows
 * below the selection up over it. Redo runs the superclass redo and repeats that shift. Undo
 * shifts rows down to reopen the gap before the superclass undo runs.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

public class DeleteRowsCommand extends SaveCellsRangeCommand {

	@Override
	public void captureRange(Sheet sheet, CellRange selection) {
		super.captureRange(sheet, selection);

		int newRCnt = Math.max(selection.getLastRow() + 1, this.sheet.getLastRowNum());

		// For rows 3..5 the shift is 3 - 5 - 1 = -3, so row 6 moves to row 3.
		this.sheet.shiftRows(selection.getLastRow() + 1, newRCnt, selection.getFirstRow() - selection.getLastRow()
				- 1, true, false, true);

	}

	@Override
	public int getCommandType() {
		return 3;
	}

	@Override
	public void redo() {
		super.redo();

		int newRCnt = Math.max(_selection.getLastRow() + 1, sheet.getLastRowNum());
		sheet.shiftRows(_selection.getLastRow() + 1, newRCnt, _selection.getFirstRow() - _selection.getLastRow()
				- 1, true, false, true);

	}

	@Override
	public void undo() {

		int oldRCnt = sheet.getLastRowNum();
		// Skipped once the sheet no longer reaches the first deleted row; otherwise rows 3..5 give
		// 5 - 3 + 1 = 3, which reverses the delete.
		if (_selection.getFirstRow() <= oldRCnt) {
			sheet.shiftRows(_selection.getFirstRow(), sheet.getLastRowNum(), _selection
					.getLastRow()
					- _selection.getFirstRow() + 1, true, false, true);
		}

		super.undo();
	}

}
