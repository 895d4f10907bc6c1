/*
 * Groups several undo commands so they act as one step. Redo runs them in the order they were
 * added. Undo runs them in reverse, so each one undoes against the state its own redo left.
 * writeTo writes each one as its type code followed by its own data, and then a -1 end marker.
 */
package com.lanrobex.office.excel.command;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class CompositeCommand extends ExcelUndoCommand {

	private ArrayList<ExcelUndoCommand> commands;

	public CompositeCommand() {
		commands = new ArrayList<ExcelUndoCommand>();
	}

	public void addCommand(ExcelUndoCommand cmd) {
		commands.add(cmd);
	}

	@Override
	public void dispose() {
		for (ExcelUndoCommand cmd : commands) {
			cmd.dispose();
		}
		commands.clear();
		// After dispose the list is null, so this object must not be redone, undone or written
		// again.
		commands = null;
	}

	@Override
	public void redo() {
		for (ExcelUndoCommand cmd : commands) {
			cmd.redo();
		}
	}

	@Override
	public void undo() {
		// Reverse order: if A was added before B, undo runs B first and then A.
		for (int i = commands.size() - 1; i >= 0; --i) {
			commands.get(i).undo();
		}
	}

	@Override
	public int getCommandType() {
		return 6;
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		for (ExcelUndoCommand excelUndoCommand : commands) {
			raFile.writeInt(excelUndoCommand.getCommandType());
			excelUndoCommand.writeTo(raFile);
		}

		// write end flag
		raFile.writeInt(-1);
	}
}
