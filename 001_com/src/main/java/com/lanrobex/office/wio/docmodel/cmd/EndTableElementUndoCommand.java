/*
 * Places cell, row or table properties on the tables-tree holder at `_position`, and removes them
 * again. `redo` reuses the holder already keyed there or creates one tagged with the level from
 * `getRunEnd`. It sets the slot chosen by `_type` and inserts the holder. `undo` clears the same
 * slot. If the holder is left with no begin level and no properties, it drops that key.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

/**
 * Undo command for adding table properties element at end position.
 */
public class EndTableElementUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 6474538371543539272L;

	private TextDocument _textDoc;
	private int _position;
	private ElementProperties _properties;
	private ElementPropertiesType _type;

	public EndTableElementUndoCommand(TextDocument doc, int position, ElementProperties prop,
			ElementPropertiesType type) {
		this._textDoc = doc;
		this._position = position;
		this._properties = prop;
		this._type = type;
	}

	@Override
	public void dispose() {
		this._textDoc = null;
		this._properties = null;
	}

	@Override
	public void redo() {
		IElementsTree<TablePropertiesHolder> tables = this._textDoc.getTables();
		// The run-end value is used only when a new holder has to be made.
		int tabLevel = this._textDoc.getRunEnd(_position);
		TablePropertiesHolder holder;

		// No key at `_position` means no holder exists there yet.
		if (_position != tables.getKey(_position)) {
			holder = new TablePropertiesHolder();
			holder._tableLevel = tabLevel;
		}
		else {
			holder = tables.getValue(_position);
		}
		
		// Only the slot for the three listed types is set. Any other type leaves the holder
		// unchanged, though it is still inserted.
		if (_type == ElementPropertiesType.cellProperties) {
			holder._cellProperties = _properties;
		}
		else if (_type == ElementPropertiesType.tableRowProperties) {
			holder._rowProperties = _properties;
		}
		else if (_type == ElementPropertiesType.tableProperties) {			
			holder._tableProperties = _properties;			
		}

		tables.insert(holder, _position);
	}

	@Override
	public void undo() {
		IElementsTree<TablePropertiesHolder> tables = this._textDoc.getTables();

		// Undo acts only when a holder is keyed exactly at `_position`.
		if (_position == tables.getKey(_position)) {
			TablePropertiesHolder holder;

			holder = tables.getValue(_position);

			if (_type == ElementPropertiesType.cellProperties) {
				holder._cellProperties = null;
			}
			else if (_type == ElementPropertiesType.tableRowProperties) {
				holder._rowProperties = null;
			}
			else if (_type == ElementPropertiesType.tableProperties) {
				holder._tableProperties = null;
			}

			// A holder with level 0 or below and all three slots null is dropped by
			// `incrementKeys` on its key. A holder still used by other data stays.
			if (holder._beginElementLevel <= 0
					&& holder._cellProperties == null
					&& holder._rowProperties == null
					&& holder._tableProperties == null
					) {
				
				tables.incrementKeys(_position, _position + 1);
			}
		}
	}

}
