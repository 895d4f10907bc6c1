package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

/**
 * Inserts text and shifts every range tree of the document by its length; undo removes both.
 */
public class InsertTextUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps position of the inserted text
	 */
	protected int _position;

	/**
	 * The number of characters in the inserted text
	 */
	public int _length;

	/**
	 * Undo command of the text insertion into the text tree.
	 */
	public UndoCommand _textTreeUndoCommand;
	
	protected TextDocument _textDocument;

	protected boolean _expandLeftSpan;

	/**
	 * Shifts the ranges of the document for the inserted text and notifies
	 * about the insertion.
	 */
	private void shiftRangesForInsert() {
		int insPos = _position;
		int insLen = _length;

		TextDocument textDocument = _textDocument;
		textDocument.paragraphs.insertSpace(insPos, insLen);
		textDocument.sections.insertSpace(insPos, insLen);
		// With appendToPrevious, the span left of insPos is stretched over the new text instead of
		// the next span starting later.
		if (_expandLeftSpan && insPos > 0) {
			textDocument.spans.insertSpace(insPos - 1, insLen);
		} else {
			textDocument.spans.insertSpace(insPos, insLen);
		}
		// Tables shift from insPos + 1, so a table key at insPos stays put; undo uses the same
		// offset.
		textDocument.tables.insertSpace(insPos + 1, insLen);
		textDocument.comments.insertSpan(insPos, insLen);
		textDocument.bookmarks.insertSpan(insPos, insLen);
		textDocument.fields.insertSpan(insPos, insLen);

		textDocument.openRanges(insPos, insLen);
	}



	/**
	 * Inserts a <code>CharSequence</code> into the given
	 * <code>TextDocument</code> and shifts the document ranges for the
	 * inserted text.
	 * 
	 * @param targetPos
	 *            Position of the insertion.
	 * @param insertedChars
	 *            The inserted <code>CharSequence</code>.
	 * @param appendToPrevious
	 *            If true, the span left of the position is extended over the
	 *            inserted text.
	 * @param textDocument
	 *            The document the text is inserted into.
	 */
	public void insertText(int targetPos, CharSequence insertedChars, boolean appendToPrevious, TextDocument textDocument) {
		_textDocument = textDocument;
		_textTreeUndoCommand = textDocument.text.insertText(targetPos, insertedChars, null);

		_position = targetPos;
		_length = insertedChars.length();
		_expandLeftSpan = appendToPrevious;

		shiftRangesForInsert();

	}

	@Override
	public void dispose() {
		_textDocument = null;
		_textTreeUndoCommand = null;
	}

	@Override
	public void undo() {
		int insPos = _position;
		int insLen = _length;
		TextDocument textDocument = _textDocument;
		// Text goes first; the range trees are then trimmed with the offsets used when shifting.
		_textTreeUndoCommand.undo();
		int insEndPos = insPos + insLen;
		textDocument.paragraphs.removeRange(insPos, insEndPos);
		textDocument.sections.removeRange(insPos, insEndPos);
		if (_expandLeftSpan && insPos > 0) {
			textDocument.spans.removeRange(insPos - 1, insEndPos - 1);
		} else {
			textDocument.spans.removeRange(insPos, insEndPos);
		}
		textDocument.tables.removeRange(insPos + 1, insEndPos + 1);
		textDocument.comments.deleteSpan(insPos, insLen);
		textDocument.bookmarks.deleteSpan(insPos, insLen);
		textDocument.fields.deleteSpan(insPos, insLen);
		_textDocument.closeRanges(_position, _length);
	}

	@Override
	public void redo() {
		// Reuses _position and _length from insertText to reapply the same shifts.
		_textTreeUndoCommand.redo();
		shiftRangesForInsert();
	}
}
