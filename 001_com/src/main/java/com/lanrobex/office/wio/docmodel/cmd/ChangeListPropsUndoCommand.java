/*
 * Switches the properties stored on the host for one list between an old set and a new set. The
 * old set is read when the command is built. After every switch it recommits each paragraph that
 * resolves to that list, so numbering is redrawn. The constructor either takes the given
 * properties whole, or builds a copy of the list with one level replaced. `_changedLevel` records
 * which of the two happened.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

/**
 * Undo command for revert List Paragraph properties.
 */
public class ChangeListPropsUndoCommand extends UndoCommand {

	private static final long serialVersionUID = -4810327207415016114L;
	private TextDocument _doc;
	private int _listId;
	private ElementProperties _oldProps;
	private ElementProperties _newProps;
	private int _changedLevel;

	public ChangeListPropsUndoCommand(TextDocument textDocument, int listId,
			int listOffset, ElementProperties lvlProps) {
		super();
		this._doc = textDocument;
		PersistentUndoModel host = this._doc.getHost();
		this._listId = listId;
		// Read at construction time. It must reflect the list before the change is applied.
		this._oldProps = host.getListProperties(listId);
		// When property 801 is 0 or absent, only the level at `listOffset` is changed.
		// `listOffset` indexes `ListProperties.LIST_IDS`, so it must be within that array.
		if (lvlProps.getInt(801, 0) == 0) {
			this._changedLevel = listOffset;
			ListProperties listProps = new ListProperties();
			host.getListProperties(listId).copyTo(listProps);

			// The level definition starts as a copy of the list's current one, or empty if the
			// list has none.
			LvlProperties clone = new LvlProperties();
			Property property = listProps.getProperty(ListProperties.LIST_IDS[listOffset]);
			if (property != null) {
				((ContainerProperty) property).getProperties().copyTo(clone);
			}
			
			Property lvlReplacerProp = lvlProps
					.getProperty(804);
			// Only properties 902, 908, 906 and 907 present in the container under 804 overwrite
			// the copied level. Everything else keeps its current value.
			if (lvlReplacerProp != null) {
				ElementProperties replacer = ((ContainerProperty) lvlReplacerProp)
						.getProperties();
				Property refProp = replacer.getProperty(902);
				if (refProp != null) {
					clone.putProperty(902, refProp);
				}
				
				Property alignProp = replacer.getProperty(908);
				if (alignProp != null) {
					clone.putProperty(908, alignProp);
				}
				Property followProp = replacer.getProperty(906);
				if (followProp != null) {
					clone.putProperty(906, followProp);
				}
				Property formatProp = replacer.getProperty(907);
				if (formatProp != null) {
					StringProperty prop = (StringProperty) formatProp;
					// The placeholder is renumbered for the target level. For example,
					// `listOffset` 2 turns `"%1."` into `"%3."`.
					String str = prop.getValue().replace("%1", "%" + (listOffset+1));
					clone.putProperty(907, new StringProperty(str));
				}
			}
			listProps.putProperty(ListProperties.LIST_IDS[listOffset],
					new LvlDefinitionProperty(clone));
			this._newProps = listProps;
		} else {
			// -1 marks that the whole list was replaced, so paragraphs at every level are
			// recommitted.
			this._changedLevel = -1;
			this._newProps = lvlProps;
		}
	}

	/**
	 * Walks the document paragraph by paragraph. Each paragraph runs from `l1` to the key of its
	 * end plus one. For example, key 9 at `l1` 0 gives the range 0..10, and the next step starts
	 * at 10.
	 */
	private void removeListParagraphs() {
		PersistentUndoModel host = this._doc.getHost();
		final int length = this._doc.length();
		ParagraphNumberingProperties n = new ParagraphNumberingProperties();
        for(int l1 = 0; l1 < length;){
            int l2 = _doc.paragraphs.getKey(l1) + 1;
            n.update(host, _doc, l1);
            if(n.getResolvedListId() == _listId){
		        // A paragraph is recommitted only if it is in this list and, when a single level
		        // was changed, at that level.
		        if(_changedLevel == -1 || _changedLevel==n.getResolvedListOffset()){
		        	_doc.commitRanges(l1, l2-l1);
		        }
            }
            l1 = l2;
        }
        
	}

	@Override
	public void dispose() {

		this._doc = null;
		this._oldProps = null;
		this._newProps = null;

	}

	@Override
	public void redo() {
		// Properties are set before the walk because the walk resolves list ids and levels through
		// the host.
		this._doc.getHost().setProperties(this._listId, this._newProps);
		removeListParagraphs();
	}

	@Override
	public void undo() {
		this._doc.getHost().setProperties(this._listId, this._oldProps);
		removeListParagraphs();
	}

}
