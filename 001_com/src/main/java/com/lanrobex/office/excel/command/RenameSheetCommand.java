/*
 * Renames a sheet by index, keeping the previous name so undo can restore it and redo can apply
 * the new one again.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

import java.io.IOException;
import java.io.RandomAccessFile;

public class RenameSheetCommand extends ExcelUndoCommand {
	private PictureTable workbook;
	private int sheetIndex;
	private String oldName;
	private String newName;

	/**
	 * The old name is read before the change; the rename takes effect immediately, not on a later
	 * redo.
	 */
	public void rename(PictureTable workbook, int sheetIndex, String newName) {
		this.workbook = workbook;
		this.sheetIndex = sheetIndex;
		this.oldName = workbook.getSheetName(sheetIndex);
		this.newName = newName;

		workbook.setSheetName(sheetIndex, newName);
	}

	@Override
	public void release() {
		workbook = null;

	}

	@Override
	public int getCommandType() {
		return 13;
	}

	@Override
	public void redo() {
		workbook.setSheetName(sheetIndex, newName);

	}

	@Override
	public void undo() {
		workbook.setSheetName(sheetIndex, oldName);

	}

	/**
	 * Only the index and the new name are written; the old name is not part of the stream.
	 */
	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		out.writeInt(sheetIndex);
		out.writeUTF(newName);
	}

}
