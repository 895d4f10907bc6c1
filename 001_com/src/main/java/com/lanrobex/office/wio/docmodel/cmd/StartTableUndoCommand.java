/*
 * Opens a table level at one position in the document's table tree. redo adds a holder there or
 * raises the begin level of the holder already present, and undo lowers that level again.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class StartTableUndoCommand extends UndoCommand {

	private static final long serialVersionUID = -5778202295360352858L;
	
	TextDocument _textDoc;
	int _position;

	public StartTableUndoCommand(TextDocument textDoc, int startPosition) {
		_textDoc = textDoc;
		_position = startPosition;
	}

	@Override
	public void dispose() {
		_textDoc = null;
	}

	@Override
	public void redo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTables();
		if (_position != tables.getKey(_position)) {
			TablePropertiesHolder holder = new TablePropertiesHolder();
			// A new holder begins one level above the run end at the position, so run end 0 gives
			// level 1.
			holder._beginElementLevel = _textDoc.getRunEnd(_position) + 1;
			tables.insert(holder, _position);
		} else {
			TablePropertiesHolder holder = tables.getValue(_position);
			holder._beginElementLevel++;
		}
	}

	@Override
	public void undo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTables();
		if (_position == tables.getKey(_position)) {
			TablePropertiesHolder holder = tables.getValue(_position);
			holder._beginElementLevel--;
			// A holder left at level 0 or below with no cell, row or table properties gets
			// incrementKeys over its single position. For example, a holder added at run end 0
			// drops back to 0 here.
			if (holder._beginElementLevel <= 0 && holder._cellProperties == null && holder._rowProperties == null && holder._tableProperties == null) {
				tables.incrementKeys(_position, _position + 1);
			}
		}
	}
}
