/*
 * Keeps an ordered list of commands and a pointer: entries before the pointer have been done and
 * can be undone, entries at or after it can be redone.
 */
package com.lanrobex.office.excel.command;

import java.io.Serializable;
import java.util.ArrayList;

public class UndoStack implements Serializable {
	private static final long serialVersionUID = 1L;

	private int commandPointer = 0;
	private ArrayList<UndoCommand> commands = new ArrayList<UndoCommand>();

	public boolean canRedo() {
		return commands.size() > commandPointer;
	}

	public boolean canUndo() {
		return commandPointer > 0;
	}

	/**
	 * Removes entries from the end down to the pointer, releasing each one; entries before the
	 * pointer are kept.
	 */
	public void clearRedo() {
		int for_limit = commands.size();

		for (int it = for_limit; it > commandPointer;) {
			UndoCommand cmd = commands.get(--it);
			commands.remove(it);
			cmd.release();
		}
	}

	/**
	 * Appends only when there are no redo entries; otherwise the command is silently dropped, so
	 * callers must clearRedo first.
	 */
	public void push(UndoCommand command) {
		if (commands.size() == commandPointer) {
			commands.add(command);
			++commandPointer;
		}
	}

	/**
	 * The pointer moves before the command runs.
	 */
	public void redo() {
		if (canRedo()) {
			UndoCommand cmd = commands.get(commandPointer);
			++commandPointer;
			cmd.redo();
		}
	}

	public void undo() {
		if (canUndo()) {
			UndoCommand cmd = commands.get(--commandPointer);
			cmd.undo();
		}
	}
}
