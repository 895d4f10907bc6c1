package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class DeleteSheetCommand extends ExcelUndoCommand {

	int sheetIdx;
	String name;
	Sheet deletedSheet;
	PictureTable workBook;
	boolean onlyOneSelected;
	ArrayList<Integer> ownNameRecords;

	public void deleteSheet(PictureTable workBook, int sheetIndex) {
		// With only one sheet nothing is removed and every field stays unset.
		if (workBook.getSheets().size() > 1) {
			this.workBook = workBook;
			sheetIdx = sheetIndex;
			// The sheet, its name, its own name records and the selection state are read before
			// removeSheetAt, while the index still refers to this sheet.
			deletedSheet = this.workBook.getSheetAt(sheetIdx);
			name = this.workBook.getSheetName(sheetIdx);
			ownNameRecords = this.workBook.getOwnNameRecords(sheetIdx);
			onlyOneSelected = workBook.getInternalWorkbook().getWindowSettings().getSelectedSheetCount() == 1;
			workBook.removeSheetAt(sheetIndex);
		}
	}

	@Override
	public int getCommandType() {
		return 12;
	}

	@Override
	public void redo() {
		if (workBook != null)
			workBook.removeSheetAt(sheetIdx);
	}

	@Override
	public void undo() {
		// A delete that removed nothing (the only sheet) has nothing to put back.
		if (workBook == null)
			return;
		workBook.insertSheet(sheetIdx, deletedSheet, name, ownNameRecords);
		// removeSheetAt handed the sheet's selection, if it was selected alone, and its being the
		// active sheet to a neighbour: they come back.
		if (onlyOneSelected && deletedSheet.getPoiSheet().isSelected())
			workBook.getWorkbook().setSelectedTab(sheetIdx);
		if (deletedSheet.getPoiSheet().isActive())
			workBook.getWorkbook().setActiveSheet(sheetIdx);
	}

	@Override
	public void dispose() {
		workBook = null;

	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		// Only the sheet index is persisted.
		raFile.writeInt(sheetIdx);

	}
}
