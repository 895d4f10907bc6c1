/*
 * Contract for edit commands: execute applies an edit and returns a string, with undo hooks.
 */
package com.lanrobex.edit.word07.command;

public interface Command {
	String execute();

	void unexecute();

	boolean canUndo();

	String toString();
}
