/*
 * Deletes the selected cells by handing the sheet and range to the sheet's own deleteCellsAbove.
 * Redo, undo and writeTo have empty bodies, so nothing here repeats or reverses the delete.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DeleteCellsAboveCommand extends ExcelUndoCommand {

	private Sheet _sheet;
	private CellRange _selection;

	/**
	 * Keeps references to the sheet and range before running the delete; dispose clears only the
	 * sheet.
	 */
	public void deleteCellsAbove(Sheet sheet, CellRange selection) {
		_sheet = sheet;
		_selection = selection;
		_sheet.deleteCellsAbove(selection);
	}

	@Override
	public int getCommandType() {
		return 25;
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public void dispose() {
		_sheet = null;
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {

	}
}
