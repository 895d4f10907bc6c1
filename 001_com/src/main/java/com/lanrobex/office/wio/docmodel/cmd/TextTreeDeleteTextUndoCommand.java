/*
 * Records a deletion of length characters at startPos from a TextTree, together with the text
 * pieces it replaced, so undo can put them back. setReplaceStart must come before addPiece, which
 * the assertion checks. Consecutive deletions can be merged into one command.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.tree.TextPiece;
import com.lanrobex.office.wio.docmodel.tree.TextTree;

import java.util.Vector;

import junit.framework.Assert;

public class TextTreeDeleteTextUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 3578266044571309743L;
	private TextTree tree;
	private int startPos;
	private int length;
	private Vector<TextPiece> pieces;
	private int replaceStartPos;
	private int replaceEndPos;

	public TextTreeDeleteTextUndoCommand(TextTree textTree, int pos, int len) {
		tree = textTree;
		startPos = pos;
		length = len;
		replaceStartPos = -1;
		pieces = new Vector<TextPiece>();
	}

	public void setReplaceStart(int pos) {
		replaceStartPos = pos;
		replaceEndPos = pos;
	}

	public void addPiece(TextPiece piece) {
		Assert.assertTrue(replaceStartPos != -1);
		pieces.add(piece);
		replaceEndPos += piece.length2();
	}

	/**
	 * True when a deletion of len at pos ends exactly where this one starts, e.g. pos 9 and len 1
	 * against startPos 10, as when deleting backwards.
	 */
	public boolean isAdjacent(int pos, int len) {
		return startPos == pos + len;
	}

	/**
	 * Absorbs an earlier adjacent deletion: takes its start, adds its length, and prepends its
	 * pieces until their positions reach this command's replace start, which the assertion checks.
	 */
	public void mergeWith(TextTreeDeleteTextUndoCommand undoCommand) {
		startPos = undoCommand.startPos;
		length += undoCommand.length;
		int position = undoCommand.replaceStartPos;
		int index = 0;
		while (position < replaceStartPos) {
			TextPiece piece = undoCommand.pieces.elementAt(index);
			pieces.add(index++, piece);
			position += piece.length2();
		}
		Assert.assertEquals(position, replaceStartPos);
		if (undoCommand.replaceStartPos < replaceStartPos) {
			replaceStartPos = undoCommand.replaceStartPos;
		}
	}

	@Override
	public void undo() {
		// The second argument is the piece width minus the deleted length: pieces covering 8 to 14
		// with length 2 give 4.
		tree.replacePieces(replaceStartPos, replaceEndPos - replaceStartPos - length, length, pieces);
	}

	@Override
	public void redo() {
		tree.removeText(startPos, length);
	}

	@Override
	public void dispose() {
		tree = null;
	}
}
