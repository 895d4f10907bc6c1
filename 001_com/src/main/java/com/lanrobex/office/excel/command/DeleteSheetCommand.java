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
		workBook.removeSheetAt(sheetIdx);
	}

	@Override
	public void undo() {
		throw new RuntimeException("Not implementation yet");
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
