/*
 * Redo creates a sheet with the stored name, and undo removes whichever sheet the workbook reports
 * for that name. writeTo stores only the name.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

import java.io.IOException;
import java.io.RandomAccessFile;

public class InsertSheetCommand extends ExcelUndoCommand {
	private PictureTable workbook;
	private String name;

	@Override
	public void dispose() {
		workbook = null;
	}

	@Override
	public int getCommandType() {

		return 11;
	}

	@Override
	public void redo() {
		workbook.createSheet(name);
	}

	@Override
	public void undo() {
		int sheetIdx = workbook.getSheetIndex(name);
		workbook.removeSheetAt(sheetIdx);
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		raFile.writeUTF(name);
	}
}
