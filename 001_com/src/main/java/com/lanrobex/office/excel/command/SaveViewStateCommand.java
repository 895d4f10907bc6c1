/*
 * Wraps a saved view state and gives it back to the workbook either on undo or on redo, as chosen
 * by restoreOnUndo; configure sets all three fields. writeTo writes the flag, then the nested
 * command's type code, then that command's own data, so a reader can tell its type before reading
 * it.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

import java.io.IOException;
import java.io.RandomAccessFile;

public class SaveViewStateCommand extends ExcelUndoCommand {
	private transient PictureTable workbook;
	private PersistentCommand viewState;
	private boolean restoreOnUndo;

	@Override
	public void release() {
		workbook = null;
		viewState = null;

	}

	@Override
	public int getCommandType() {
		return 8;
	}

	@Override
	public void redo() {
		if (!restoreOnUndo)
			workbook.restoreViewState(viewState);

	}

	public void configure(PictureTable workbook, PersistentCommand viewState,
			boolean restoreOnUndo) {
		this.workbook = workbook;
		this.viewState = viewState;
		this.restoreOnUndo = restoreOnUndo;

	}

	@Override
	public void undo() {
		if (restoreOnUndo)
			workbook.restoreViewState(viewState);

	}

	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		out.writeBoolean(restoreOnUndo);
		out.writeInt(viewState.getCommandType());
		viewState.writeTo(out);
	}
}
