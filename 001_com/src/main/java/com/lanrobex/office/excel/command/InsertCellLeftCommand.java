/*
 * Makes no change to the sheet: the constructor, redo, undo and writeTo have empty bodies, and
 * dispose only drops the sheet reference. The _sheet and _selection fields are not assigned in
 * this class.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.io.IOException;
import java.io.RandomAccessFile;

public class InsertCellLeftCommand extends ExcelUndoCommand {

	private Sheet _sheet;
	private CellRange _selection;

	public InsertCellLeftCommand() {

	}

	@Override
	public int getCommandType() {
		return 23;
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
