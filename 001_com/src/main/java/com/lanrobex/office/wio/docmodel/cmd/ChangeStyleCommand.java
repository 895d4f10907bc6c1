/*
 * Recommits a fixed text range so it is laid out again. The style data is not kept here, so both
 * directions perform the same recommit.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class ChangeStyleCommand extends UndoCommand {
	private static final long serialVersionUID = 2516032940722442788L;
	private TextDocument _doc;
	private int _position;
	private int _length;

	protected ChangeStyleCommand(TextDocument doc, int position, int length) {
		this._doc = doc;
		this._position = position;
		this._length = length;
	}

	@Override
	public void dispose() {
		this._doc = null;
	}

	@Override
	public void redo() {
		this._doc.commitRanges(this._position, this._length);
	}

	@Override
	public void undo() {
		// Undo just recommits the same range, since this command changes nothing itself.
		redo();
	}
}
