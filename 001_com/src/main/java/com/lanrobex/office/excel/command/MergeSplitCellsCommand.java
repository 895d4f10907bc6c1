/*
 * Merges a range of cells, or only removes the merges that overlap it. applyMerge first removes
 * each merged region that intersects the range and keeps it. When merging, it then adds the range
 * as a region and moves the first non-blank value, found row by row, to the top-left cell. Redo
 * removes the kept regions again and re-adds the merge. Undo removes the merge and then restores
 * the kept regions.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.record.BlankRecord;
import com.lanrobex.office.eio.hssf.record.CellValueRecord;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MergeSplitCellsCommand extends ExcelUndoCommand {

	Sheet _sheet;
	PictureTable _workbook;

	boolean _bIsMerge;
	CellRange _mergedRange;

	/**
	 * Regions removed because they intersected the range; undo adds them back.
	 */
	ArrayList<CellRange> _overlappedMerges;

	public MergeSplitCellsCommand() {
		_overlappedMerges = new ArrayList<CellRange>();
	}

	public void applyMerge(PictureTable workbook, Sheet sh, boolean bIsMerge,
			CellRange mergedRange) {
		_workbook = workbook;
		_sheet = sh;
		_bIsMerge = bIsMerge;
		_mergedRange = mergedRange;

		// remove those intersected merged ranges.
		for (Integer mergeIdx : sh.getIntersectingMergedRegions(mergedRange)) {
			_overlappedMerges.add(sh.getMergedRegion(mergeIdx));
			sh.removeMergedRegionAt(mergeIdx);
		}

		// then, merge
		if (bIsMerge) {
			sh.addMergedRegion(mergedRange);
			int mainrow = mergedRange.getFirstRow();
			int maincol = mergedRange.getFirstColumn();

			Row row = null;

			// Only the first non-blank value is moved, scanning left to right and then down.
			boolean bHasAnyContents = false;
			for (int i = mainrow; i <= mergedRange.getLastRow(); ++i) {
				row = _sheet.getRow(i);
				if (row == null) {
					row = _sheet.createRow(i);
				}
				for (int j = maincol; j <= mergedRange.getLastColumn(); ++j) {
					Cell c = row.getCell(j);
					if (c == null) {
						// lost cell
						c = row.createCell(j);
					}

					if (!bHasAnyContents) {
						CellValueRecord rr = c.getCellValueRecord();
						if (rr != null && !(rr instanceof BlankRecord)) {
							bHasAnyContents = true;
							// This cell exists because the loop's first pass, at the top-left
							// position, created its row and cell.
							Cell topLeftCell = _sheet.getRow(mainrow).getCell(maincol);
							// move content to the top left
							rr.setRow(mainrow);
							rr.setColumn((short) maincol);
							topLeftCell.setCellValueRecord(rr);
						}
					}

					// Every cell except the top-left is created anew, and the top-left cell is
					// skipped so that the moved value stays.
					if (i != mainrow || j != maincol) {
						row.createCell(j);
					}
				}
			}
		}
	}

	@Override
	public void dispose() {
		_workbook = null;
		_sheet = null;
	}

	@Override
	public int getCommandType() {
		return 20;
	}

	@Override
	public void redo() {
		for (CellRange range : _overlappedMerges) {
			// remove those overlapped again.
			_sheet.removeMergedRegion(range);
		}

		if (_bIsMerge) {
			_sheet.addMergedRegion(_mergedRange);
		}
	}

	@Override
	public void undo() {
		// The new merge is removed before the old regions return, because they intersect it.
		if (_bIsMerge) {
			_sheet.removeMergedRegion(_mergedRange);
		}
		// recover those overlapped.
		for (CellRange range : _overlappedMerges) {
			_sheet.addMergedRegion(range);
		}
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		// Only the sheet index, the mode and the range are written; the removed overlapping
		// regions are not.
		raFile.writeInt(_workbook.getSheetIndex(_sheet));
		raFile.writeBoolean(_bIsMerge);
		_mergedRange.writeTo(raFile);
	}
}
