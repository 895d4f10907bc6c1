/*
 * Carries a saved view state for a document; redo passes it to the document's listener through
 * attach, and does nothing when the document has no listener.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.io.Serializable;

public class RedoViewStateCommand extends UndoCommand {

	private static final long serialVersionUID = -876429593392101107L;

	public TextDocument _textDocument;
	public Serializable _viewState;

	@Override
	public void dispose() {
		_textDocument = null;
		_viewState = null;
	}

	@Override
	public void redo() {
		if (_textDocument.documentListener != null) {
			_textDocument.documentListener.attach(_viewState);
		}
	}

	@Override
	public void undo() {		
	}

}
