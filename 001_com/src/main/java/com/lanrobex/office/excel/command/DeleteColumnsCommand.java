/*
 * Deletes a block of columns. captureRange lets the superclass record the range, snapshots the
 * formula cells of every sheet in the workbook, and then shifts the columns right of the selection
 * left over it. Redo runs the superclass redo and repeats the shift. Undo shifts columns right to
 * reopen the gap, runs the superclass undo, and then puts the saved formula records back.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteColumnsCommand extends SaveCellsRangeCommand {

	/**
	 * The formula cells of every sheet before the delete: a reference to a deleted column becomes
	 * #REF!, which shifting back cannot mend, so undo puts these back.
	 */
	transient private Map<Sheet, List<CellRecord>> formulas = new HashMap<Sheet, List<CellRecord>>();

	@Override
	public void captureRange(Sheet sheet, CellRange selection) {
		super.captureRange(sheet, selection);
		for (Sheet each : sheet.getWorkbook().getSheets()) {
			List<CellRecord> cells = new ArrayList<CellRecord>();
			for (Row row : each)
				for (Cell cell : row)
					if (cell.getCellType() == 2)
						cells.add(cell.getRecord());
			formulas.put(each, cells);
		}

		// The end of the shift is at least the column just past the selection, so the start never
		// lies beyond the end, even when the sheet stops inside the selection.
		int newCCnt = Math.max(selection.getLastColumn() + 1, this.sheet.getLastColumnNum());

		// The shift amount is first - last - 1. For columns 2..4 that is 2 - 4 - 1 = -3, so column
		// 5 moves to column 2.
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

		int oldCCnt = sheet.getLastColumnNum();
		// The gap is reopened only while the sheet still reaches the first deleted column;
		// otherwise nothing lies to its right to move.
		if (_selection.getFirstColumn() <= oldCCnt) {
			// For columns 2..4 the shift is 4 - 2 + 1 = 3, which reverses the -3 of the delete.
			sheet.shiftColumns(_selection.getFirstColumn(), oldCCnt, _selection.getLastColumn() - _selection.getFirstColumn() + 1, true, false, true);
		}

		// The gap is reopened before the superclass undo runs, and the formula records go back
		// last, over whatever the shifts left in those cells.
		super.undo();
		for (Map.Entry<Sheet, List<CellRecord>> each : formulas.entrySet())
			for (CellRecord cell : each.getValue())
				each.getKey().getRow(cell.getRow()).putRecord(cell);
	}
}
