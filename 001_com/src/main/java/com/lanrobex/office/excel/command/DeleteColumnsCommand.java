package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

public class DeleteColumnsCommand extends SaveCellsRangeCommand {

	@Override
	public void captureRange(Sheet sheet, CellRange selection) {
		super.captureRange(sheet, selection);

		// The end is at least the column after the selection, so the shift range is never empty
		// when the sheet ends inside the selection.
		int newCCnt = Math.max(selection.getLastColumn() + 1, this.sheet.getLastColumnNum());

		// The distance is minus the selection width: deleting columns 2..4 moves column 5 onward
		// left by 3 (2 - 4 - 1 = -3).
		this.sheet.shiftColumns(selection.getLastColumn() + 1, newCCnt, selection.getFirstColumn() - selection.getLastColumn() - 1, true, false, true);

	}

	@Override
	public int getCommandType() {
		return 4;
	}

	@Override
	public void redo() {
		super.redo();

		int newCCnt = Math.max(_selection.getLastColumn() + 1, sheet.getLastColumnNum());
		sheet.shiftColumns(_selection.getLastColumn() + 1, newCCnt, _selection.getFirstColumn() - _selection.getLastColumn() - 1, true, false, true);

	}

	@Override
	public void undo() {

		// The gap is reopened before super.undo so that the restored cells land in empty columns.
		// This is skipped when the selection starts past the last column.
		int oldCCnt = sheet.getLastColumnNum();
		if (_selection.getFirstColumn() <= oldCCnt) {
			sheet.shiftColumns(_selection.getFirstColumn(), oldCCnt, _selection.getLastColumn() - _selection.getFirstColumn() + 1, true, false, true);
		}

		super.undo();
	}
}
