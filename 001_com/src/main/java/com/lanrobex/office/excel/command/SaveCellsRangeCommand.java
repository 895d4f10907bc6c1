/*
 * Snapshots the cell records of a sheet range so undo can put them back; subclasses call
 * captureRange before they change the range. Saved records sit in a row-keyed SparseArray of
 * column-keyed SparseArrays, and every merged region met is copied into a set. undo clears the
 * range on the live sheet, writes the saved records back (creating rows where needed) and then
 * re-registers the recorded merged regions. redo does nothing here and is left to subclasses.
 */
package com.lanrobex.office.excel.command;

import android.util.SparseArray;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SaveCellsRangeCommand extends ExcelUndoCommand {
	transient protected Sheet sheet;

	CellRange _selection;
	/**
	 * Row number to (column number to saved record); rows or cells that were empty at capture have
	 * no entry.
	 */
	transient SparseArray<SparseArray<CellRecord>> savedCells;
	transient Set<CellRange> touchedRefs;

	/**
	 * Stores the cell's record under its row and column, creating the row map on first use, and
	 * keeps a copy of the cell's merged region if it has one.
	 */
	private void captureCell(int rowNumber, int columnNumber, Cell cell) {
		SparseArray<CellRecord> row = savedCells.get(rowNumber);
		if (row == null) {
			row = new SparseArray<CellRecord>();
			savedCells.append(rowNumber, row);
		}

		row.append(columnNumber, cell.getRecord());
		CellRange cra = cell.getMergedRegion();
		if (null != cra) {
			touchedRefs.add(cra.copy());
		}
	}

	/**
	 * Returns the largest key, because SparseArray keeps its keys sorted; the map must be
	 * non-empty, as size 0 would ask for index -1.
	 */
	private <E> int lastKey(SparseArray<E> map) {
		int k = map.size();
		return map.keyAt(k - 1);
	}

	/**
	 * Each call starts a fresh snapshot and keeps a copy of the range, so later changes to the
	 * caller's range do not move the saved selection.
	 */
	public void captureRange(Sheet sheet, CellRange range) {
		this.savedCells = new SparseArray<SparseArray<CellRecord>>();
		this.touchedRefs = new HashSet<CellRange>();

		this.sheet = sheet;
		this._selection = range.copy();

		int firstRow = range.getFirstRow();
		int firstColumn = range.getFirstColumn();
		int lastRow = range.getLastRow();
		int lastColumn = range.getLastColumn();

		Iterator<Row> rows = sheet.rowIterator();

		while (rows.hasNext()) {
			Row row = rows.next();
			int rowNumber = row.getRowNum();

			// Entire-column ranges keep every row; otherwise rows outside the row bounds are
			// skipped, e.g. range rows 3..5 skips row 7.
			if (!range.isEntireColumn()
					&& (rowNumber < firstRow || rowNumber > lastRow))
				continue;

			for (Cell cell : (Iterable<Cell>) (Iterable) row) {
				int columnNumber = cell.getColumn();

				// Entire-row ranges keep every cell of a kept row; otherwise only columns within
				// the bounds are saved.
				if (range.isEntireRow()
						|| !(columnNumber < firstColumn || columnNumber > lastColumn))
					captureCell(rowNumber, columnNumber, cell);
			}
		}
	}

	@Override
	public void release() {
		this.sheet = null;
		this.savedCells = null;
		this.touchedRefs = null;
	}

	@Override
	public int getCommandType() {
		return 2;
	}

	@Override
	public void redo() {
		// do nothing
	}

	@Override
	public void undo() {
		int firstRow = _selection.getFirstRow();
		int lastRow = _selection.getLastRow();

		int firstCol = _selection.getFirstColumn();
		int lastCol = _selection.getLastColumn();

		// For entire columns, the loop walks to the later of the current last row and the last
		// saved row (none when the columns were empty). This covers rows added since capture.
		int lastSaved = _selection.isEntireColumn() ? Math.max(sheet.getLastRowNum(),
				savedCells.size() == 0 ? 0 : lastKey(savedCells)) : lastRow;

		for (int rowNo = firstRow; rowNo <= lastSaved; ++rowNo) {
			Row row = sheet.getRow(rowNo);
			SparseArray<CellRecord> savedRow = savedCells.get(rowNo);
			int lastC = lastCol;

			// For whole rows, a row with nothing saved is removed outright; otherwise the walk
			// reaches the further of the last saved column and the row's current last cell, so
			// cells added since capture are cleared too.
			if (_selection.isEntireRow()) {
				if (savedRow == null) {
					if (row != null)
						sheet.removeRow(row);
					continue;
				}

				lastC = lastKey(savedRow);
				if (row != null)
					lastC = Math.max(lastC, row.getLastCellNum());
			}

			// The row is created lazily, only when there is a saved record to put in it.
			Row replacementRow = row;

			for (int colNo = firstCol; colNo <= lastC; ++colNo) {
				if (null != row) {
					Cell cell = row.getCell(colNo,
							Row.MISSING_CELL_POLICY);
					if (null != cell) {
						row.removeCell(cell);
					}
				}

				if (null == savedRow)
					continue;

				CellRecord record = savedRow.get(colNo);
				if (null != record) {
					if (null == replacementRow) {
						replacementRow = sheet.createRow(rowNo);
					}

					replacementRow.putRecord(record);
				}
			}
		}

		// Merged regions recorded at capture are put back, once each, as the last step.
		for (CellRange ref : touchedRefs) {
			// Each region is removed and then added again from fresh copies, so the saved copies
			// themselves are never handed to the sheet.
			sheet.removeMergedRegion(ref.copy());
			sheet.addMergedRegion(ref.copy());
		}
	}

	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		// Only the sheet index and the range bounds are written; saved cell contents are not.
		out.writeInt(sheet.getWorkbook().getSheetIndex(sheet));
		out.writeInt(_selection.getFirstRow());
		out.writeInt(_selection.getLastRow());
		out.writeInt(_selection.getFirstColumn());
		out.writeInt(_selection.getLastColumn());
	}
}
