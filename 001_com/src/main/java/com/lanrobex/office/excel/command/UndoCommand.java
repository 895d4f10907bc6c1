/*
 * Base for serializable commands that subclasses can undo, redo and release.
 */
package com.lanrobex.office.excel.command;

import java.io.Serializable;

public abstract class UndoCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract void undo();
	public abstract void redo();
	public abstract void release();
}
