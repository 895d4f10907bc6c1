/*
 * Records a run of inserted text in a TextTree so it can be removed and restored. Undo deletes the
 * run and keeps the delete command it gets back. Redo undoes that delete, so each redo must follow
 * an undo.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.google.common.base.Preconditions;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.tree.TextTree;

public class TextTreeInsertTextUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 4682688366572905021L;

	private TextTree tree;
	private int startPos;
	private int length;
	private TextTreeDeleteTextUndoCommand redoCommand;

	public TextTreeInsertTextUndoCommand(TextTree tree, int startPos,
			int length) {
		this.tree = tree;
		this.startPos = startPos;
		this.length = length;
	}

	/**
	 * True when pos is the run's end, so a following insertion can be merged with extend; for
	 * example start 10 and length 3 give 13.
	 */
	public boolean isAdjacentTo(int pos) {
		return startPos + length == pos;
	}

	public void extend(int delta) {
		length += delta;
	}

	@Override
	public void undo() {
		Preconditions.checkNotNull(tree);
		redoCommand = tree.deleteTextRange(startPos, length);
	}

	@Override
	public void redo() {
		Preconditions.checkNotNull(redoCommand);
		redoCommand.undo();
		// Clearing the field means a second redo without an undo in between fails the null check.
		redoCommand = null;
	}

	@Override
	public void dispose() {
		if (redoCommand != null) {
			redoCommand.dispose();
		}
		redoCommand = null;
		tree = null;
	}

}
