/*
 * Restores a saved view state when undone: undo hands _viewState to the document's listener if it
 * has one, and redo does nothing. Both fields must be set before undo.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.io.Serializable;

public class UndoViewStateCommand extends UndoCommand {

	private static final long serialVersionUID = 7196804472362405458L;

	public TextDocument _textDocument;
	public Serializable _viewState;

	@Override
	public void dispose() {
		_textDocument = null;
		_viewState = null;
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
		if (_textDocument.documentListener != null) {
			_textDocument.documentListener.attach(_viewState);
		}
	}

}
