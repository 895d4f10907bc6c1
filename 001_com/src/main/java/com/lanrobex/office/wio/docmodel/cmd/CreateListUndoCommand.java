/*
 * Appends a list's properties to the host's properties list and takes the most recent entry back
 * off.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

/**
 * Undo command for "CreateList" of the TxtDocument, which is used for undo/redo creation of docx list.
 */
public class CreateListUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 6839803791282668557L;

	private TextDocument _txtDoc = null;
	private ElementProperties _listProps = null;

	public CreateListUndoCommand(TextDocument txtDocument, ElementProperties listProps) {
		// If either argument is null, both fields stay null.
		if (txtDocument != null && listProps != null) {
			_txtDoc = txtDocument;
			_listProps = listProps;
		}
	}

	@Override
	public void dispose() {
		_txtDoc = null;
		_listProps = null;
	}

	@Override
	public void redo() {
		// `redo` appends, so the entry is the last one in the host list.
		_txtDoc.getHost().getPropertiesList().add(_listProps);
	}

	@Override
	public void undo() {
		PersistentUndoModel host = _txtDoc.getHost();
		int size = host.getPropertiesList().size();
		// Removes by position, not by value. This relies on no other entry having been appended
		// after `redo`.
		host.getPropertiesList().remove(size-1);
		 
	}
}
