/*
 * Pastes the first sheet of a clipboard workbook into a target sheet at a given row and column,
 * and records the cells it overwrites for undo. paste shifts the clipboard sheet's selected rows
 * and columns so the selection lines up with the target anchor, then moves the selection by the
 * same offset. It then scans the target area for merged cells and refuses pastes that would split
 * one. Next it captures the destination range through the inherited captureRange, clears that
 * range and copies the clipboard content in with RangeCopier. The clipboard workbook is kept so
 * redo can paste again, and release hands it back through releaseRefs.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.excel.clipboard.RangeCopier;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PasteCommand extends SaveCellsRangeCommand {
	/**
	 * Clipboard workbook held from a successful paste until release; redo reads sheet 0 from it,
	 * so it must stay set until then.
	 */
	PictureTable _clipbook;

	/**
	 * Clears first so that destination cells with no counterpart in the source do not survive,
	 * then copies the same coordinates from source to destination; this is why paste shifts the
	 * clipboard sheet to the target position beforehand.
	 */
	private void pasteRange(Sheet srcSheet, Sheet destSheet, CellRange range) {
		clearRange(destSheet, range);
		new RangeCopier().copyRange(srcSheet, destSheet, range);

	}

	private void clearRange(Sheet sheet, CellRange range) {
		int firstRow = range.getFirstRow();
		int lastRow = range.getLastRow();
		int firstCol = range.getFirstColumn();
		int lastCol = range.getLastColumn();

		// Rows are clamped to the rows the sheet actually has, e.g. range rows 0..100 on a sheet
		// spanning rows 5..20 loops over 5..20 only; missing rows are skipped.
		for (int row = Math.max(firstRow, sheet.getFirstRowNum()), lastr = Math.min(
				lastRow, sheet.getLastRowNum()); row <= lastr; row++) {
			Row r = sheet.getRow(row);
			if (r == null)
				continue;

			// Whole-row ranges drop each row object; otherwise only cells inside the column
			// bounds, clamped to the row's own cell span, are removed.
			if (range.isEntireRow()) {
				// cut-out whole row
				sheet.removeRow(r);
			} else {
				for (int col = Math.max(firstCol, r.getFirstCellNum()), lastc = Math.min(
						lastCol, r.getLastCellNum()); col <= lastc; col++) {
					Cell cell = r.getCell(col);
					if (cell == null)
						continue;

					r.removeCell(cell);
				}
			}
		}
	}

	private void saveExtra(RandomAccessFile out) throws IOException {
		// nothing beyond the saved range is written
	}

	public void paste(PictureTable clipbook, Sheet sheet, int rowIndex,
			int colIndex) {
		// Only the clipboard's first sheet is used.
		Sheet clipsheet = clipbook.getSheet(0);

		// This local hides the inherited _selection field; captureRange later stores a copy of it
		// in that field, which redo and undo use.
		CellRange _selection = clipsheet.getSelection();
		// Offset from the clipboard selection to the anchor, e.g. selection starting at row 2,
		// column 1 pasted at row 10, column 3 gives dy = 8 and dx = 2.
		int dy = rowIndex - _selection.getFirstRow();
		int dx = colIndex - _selection.getFirstColumn();

		// Entire-column selections are not shifted vertically and entire-row selections are not
		// shifted horizontally, since they already span that whole axis.
		if (!_selection.isEntireColumn() && dy != 0) {
			clipsheet.shiftRows(_selection.getFirstRow(), _selection.getLastRow(), dy, false,
					false, false);
		}

		if (!_selection.isEntireRow() && dx != 0) {
			clipsheet.shiftColumns(_selection.getFirstColumn(), _selection.getLastColumn(), dx, false,
					false, false);
		}

		// From here the selection describes the destination area in target-sheet coordinates.
		_selection.offset(dy, dx);

		// hasMerged and hasNormal note whether any existing target cell is inside or outside a
		// merged region, mergedOutside whether a region reaches past the selection, and mergedRefs
		// keeps the last region seen.
		boolean hasMerged = false, hasNormal = false, mergedOutside = false;
		CellRange mergedRefs = null;

		// Only rows and cells that already exist in the target are inspected, so an empty area
		// never triggers a refusal.
		for (int rowNo = _selection.getFirstRow(); rowNo <= _selection.getLastRow(); ++rowNo) {
			Row row = sheet.getRow(rowNo);
			if (null == row)
				continue;

			for (int colNo = _selection.getFirstColumn(); colNo <= _selection.getLastColumn(); ++colNo) {
				Cell cell = row.getCell(colNo);
				if (null == cell)
					continue;

				CellRange ref = cell.getMergedRegion();
				if (null != ref) {
					hasMerged = true;
					mergedRefs = ref;
					if (ref.getFirstRow() < _selection.getFirstRow()
							|| ref.getLastRow() > _selection.getLastRow()
							|| ref.getFirstColumn() < _selection.getFirstColumn()
							|| ref.getLastColumn() > _selection.getLastColumn())
						mergedOutside = true;
				} else {
					hasNormal = true;
				}
			}
		}

		// The widths and heights here are differences, one less than the cell counts. A selection
		// that is one column or one row skips the check on that axis; otherwise the selection must
		// match the last merged region seen, e.g. a region covering columns 2..3 (width 1) against
		// a selection covering columns 5..7 (width 2) throws.
		if (hasMerged && !hasNormal) {
			// check if the entire merged ref is to be replaced with another
			// merged ref
			// or it is part of it that is being replaced
			int mWidth = mergedRefs.getLastColumn() - mergedRefs.getFirstColumn(), mHeight = mergedRefs
					.getLastRow() - mergedRefs.getFirstRow(), nWidth = _selection.getLastColumn()
					- _selection.getFirstColumn(), nHeight = _selection.getLastRow()
					- _selection.getFirstRow();

			if (nWidth != 0 && mWidth != nWidth || nHeight != 0
					&& mHeight != nHeight)
				throw new RuntimeException(
						"Cannot change part of a merged cell!!!");
		} else if (hasMerged && hasNormal) {
			// With mixed cells, the paste throws when any merged region reaches past any edge
			// of the selection.
			if (mergedOutside)
				throw new RuntimeException(
						"Cannot change part of a merged cell!!!");
		}

		// The capture comes before the paste so undo restores the original cells; _clipbook is
		// only stored after a paste that did not throw.
		super.captureRange(sheet, _selection);
		pasteRange(clipsheet, sheet, _selection);
		_clipbook = clipbook;
	}

	/**
	 * Returns the clipboard reference once and clears it, so a second release does not release it
	 * again.
	 */
	@Override
	public void release() {
		super.release();

		if (null != _clipbook) {
			_clipbook.releaseRefs(1);
			_clipbook = null;
		}
	}

	@Override
	public int getCommandType() {
		return 10;
	}

	/**
	 * Repeats the paste over the range saved by captureRange, using the held clipboard sheet; it
	 * needs _clipbook, so it cannot run after release.
	 */
	@Override
	public void redo() {
		super.redo();
		pasteRange(_clipbook.getSheet(0), sheet, _selection);

	}

	/**
	 * Writes the sheet index and range bounds through the superclass; saveExtra adds nothing after
	 * them.
	 */
	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		super.writeTo(out);
		saveExtra(out);
	}
}
