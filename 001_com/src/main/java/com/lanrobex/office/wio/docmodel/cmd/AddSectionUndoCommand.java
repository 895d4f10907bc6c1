/*
 * Inserts a section properties holder into the document's sections tree at `_position` and takes
 * that insertion back. Both directions recommit the range between `findIndex(_position)+1` and
 * `getKey(_position)+1`. This mirrors the paragraph command, using the sections tree instead.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class AddSectionUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 1803267873565952904L;
	public PropertiesHolder _properties;
	public int _position;
	public TextDocument _textDocument;

	@Override
	public void dispose() {
		this._textDocument = null;
		this._properties = null;
	}

	@Override
	public void redo() {
		// Bounds are taken before the insert. For example, `findIndex` 0 and `getKey` 6 commit 6
		// characters from position 1.
		int prevElementBeginsAt = this._textDocument.sections.findIndex(this._position) + 1;
		int currentElementBeginsAt = this._textDocument.sections.getKey(this._position) + 1;
        this._textDocument.sections.insert(this._properties, this._position);
        this._textDocument.commitRanges(prevElementBeginsAt, currentElementBeginsAt - prevElementBeginsAt);
	}

	@Override
	public void undo() {
		// Undo calls `incrementKeys` on the key at `_position` instead of removing the holder,
		// then recommits with bounds read afterwards.
		this._textDocument.sections.incrementKeys(this._position, this._position+1);
		int prevElementBeginsAt = this._textDocument.sections.findIndex(this._position) + 1;
		int currentElementBeginsAt = this._textDocument.sections.getKey(this._position) + 1;
		this._textDocument.commitRanges(prevElementBeginsAt, currentElementBeginsAt - prevElementBeginsAt);
	}
}
