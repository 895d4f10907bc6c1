/*
 * Unhides rows or columns and remembers which of them were hidden, so undo can hide exactly those
 * again. apply works out the range, records the hidden indices, then shows the whole range. undo
 * hides the recorded indices again, redo shows them again, and both notify the workbook.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;

public class UnhideRowColumnCommand extends ShowHideBaseCommand {
	private ArrayList<Integer> _hiddenIndices;

	public UnhideRowColumnCommand() {
		super();
		_hiddenIndices = new ArrayList<Integer>();
	}

	/**
	 * Passes false for each recorded index, the same flag apply uses to show the range.
	 */
	private void restoreHidden() {
		Iterator<Integer> it = _hiddenIndices.iterator();
		while (it.hasNext()) {
			int idx = it.next();
			if (_bIsRow) {
				setIndexVisible(idx, false);
			} else {
				_sheet.setColumnVisible(idx, false);
			}
		}
	}

	/**
	 * A row with no row object is never counted as hidden.
	 */
	private void collectHidden(int from, int to) {
		for (int it = from; it <= to; it++) {
			if (_bIsRow) {
				Row row = _sheet.getRow(it);
				if (row != null && row.isHidden()) {
					_hiddenIndices.add(it);
				}
			} else {
				if (_sheet.isColumnHidden(it)) {
					_hiddenIndices.add(it);
				}
			}
		}
	}

	@Override
	public void apply(Sheet sheet, int i, int k, boolean isRow) {
		_sheet = sheet;
		_bIsRow = isRow;
		int from = i;
		int to = k;

		// A single index widens to its neighbours, e.g. 5 gives 4..6, 0 gives 0..1, and the top
		// index stays put at 65535 for rows or 255 for columns. A wider span shrinks to its
		// interior, e.g. 2..6 gives 3..5, while 2..3 gives 3..2 and nothing is done.
		if (i == k) {
			// a single index: look at its neighbours
			from = i - 1 >= 0 ? i - 1 : i;
			to = k + 1 < (isRow ? 65535
					: 255) ? k + 1 : k;
		} else {
			from++;
			to--;
		}
		if (from <= to) {
			collectHidden(from, to);
			applyVisibility(false, from, to);
		}
	}

	@Override
	public int getCommandType() {
		return 22;
	}

	@Override
	public void redo() {
		restoreHidden();
		_sheet.getWorkbook().notifyChanged();
	}

	@Override
	public void undo() {
		Iterator<Integer> it = _hiddenIndices.iterator();
		while (it.hasNext()) {
			int idx = it.next();
			if (_bIsRow) {
				setIndexVisible(idx, true);
			} else {
				_sheet.setColumnVisible(idx, true);
			}
		}
		_sheet.getWorkbook().notifyChanged();
	}

	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		// Written: sheet index, axis flag, count of recorded indices, then each index.
		out.writeInt(_sheet.getWorkbook().getSheetIndex(_sheet));
		out.writeBoolean(_bIsRow);
		out.writeInt(_hiddenIndices.size());
		for (Integer integer : _hiddenIndices) {
			out.writeInt(integer);
		}
	}
}
