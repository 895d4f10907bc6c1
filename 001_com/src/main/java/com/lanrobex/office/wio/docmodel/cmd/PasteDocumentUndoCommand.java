/*
 * Pastes the main document of a clipboard host into a target document and records enough to redo
 * the paste. pasteDocument inserts the clipboard text through the inherited insertText. It then
 * copies the span, paragraph, section and table trees and the field ranges into the target at the
 * paste offset, keeping every inserted holder and its position in parallel lists. redo reinserts
 * the text through the superclass and then those same holders at the recorded positions; undo
 * removes the text through the superclass and handles one extra span holder.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.util.CompositeCharSequence;
import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.impl.RangeElementHolder;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;

import java.util.ArrayList;

public class PasteDocumentUndoCommand extends InsertTextUndoCommand {
	
	private static final long serialVersionUID = 2964340068964777801L;
	/**
	 * Holders inserted into each target tree, kept in paste order; each list pairs by index with
	 * the position list of the same tree below.
	 */
	ArrayList<PropertiesHolder> _spanTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<PropertiesHolder> _paragraphTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<PropertiesHolder> _sectionTreeProperties = new ArrayList<PropertiesHolder>();
	ArrayList<TablePropertiesHolder> _tableTreeProperties = new ArrayList<TablePropertiesHolder>();
	
	ArrayList<RangeElementHolder<FieldProperties>> _fieldEmptyProperties = new ArrayList<RangeElementHolder<FieldProperties>>();
	ArrayList<RangeElementHolder<FieldProperties>> _fieldProperties = new ArrayList<RangeElementHolder<FieldProperties>>();
	
	/**
	 * Absolute positions in the target document where the matching holders were inserted; redo
	 * reuses them unchanged, so it depends on the text being back at the same offset first.
	 */
	IntArrayList _spanTreePropsPositions = new IntArrayList();
	IntArrayList _paragraphTreePropsPositions = new IntArrayList();
	IntArrayList _sectionTreePropsPositions = new IntArrayList();
	IntArrayList _tableTreePropsPositions = new IntArrayList();
	IntArrayList _bookmarkEmptyPropsPositions = new IntArrayList();
	IntArrayList _bookmarkPropsPositions = new IntArrayList();

	IntArrayList _fieldEmptyPropsPositions = new IntArrayList();
	IntArrayList _fieldPropsPositions = new IntArrayList();

	/**
	 * Sizes of the host's lists taken before the paste, used by dispose to trim what the paste
	 * added.
	 */
	int _numStyles;
	int _numFonts;
	int _numImages;
	int _numLists;

	/**
	 * Maps clipboard styles to the target host while copying; created at the start of
	 * pasteDocument, set to null at its end, and not serialized.
	 */
	transient PropertiesRemapper styleMapper;
	/**
	 * Set by undo and cleared by redo; dispose removes added styles, fonts and lists only while it
	 * is set.
	 */
	boolean _thisCommandIsUndone = false;
	/**
	 * Range committed by copyTableTree, kept so that redo can commit it again; a length of -1
	 * means no table range was committed.
	 */
	int _notifyStart = -1;
	int _notifyLength = -1;

	/**
	 * Notifies about a change at the paste position.
	 */
	private void notifyPastePosition() {
		_textDocument.commitRanges(_position, 1);
	}

	/**
	 * Walks the clipboard tree from index 0. For each entry it wraps the properties in a new
	 * holder for the target host, remaps its styles, inserts it at destinationPosition plus the
	 * entry's index, and records holder and position; an entry at index 3 pasted at offset 50
	 * lands at 53. styleMapper must be set.
	 */
	private void copyPropertyTree(IElementsTree<PropertiesHolder> original, IElementsTree<PropertiesHolder> destination, int destinationPosition, int hostId, ArrayList<PropertiesHolder> holderProperties, IntArrayList propertiesPositions) {
		IndexedListIterator it = original.getPreparator(0);
		while (it.hasNext()) {
			int idx = it.getNodeIndex();
			ElementProperties elementProperties = (ElementProperties) it.next();
			PropertiesHolder holder = new PropertiesHolder(elementProperties, hostId);
			styleMapper.remapHolder(holder, hostId);
			destination.insert(holder, destinationPosition + idx);
			holderProperties.add(holder);
			propertiesPositions.add(destinationPosition + idx);
		}
	}

	/**
	 * Inserts the clipboard's own holder objects after adjusting their levels, rather than new
	 * holders as copyPropertyTree does. Levels count from getRunEnd at the target. The first
	 * holder loses its cell, row and table properties and begins one level deeper. Each holder
	 * with explicit table properties opens a further level and takes it as its begin level. A
	 * holder for which hasProperties reports table properties closes the level after its own level
	 * is set. Starting at 2, such a holder gets begin and table level 3, and the count returns to
	 * 2.
	 */
	private void copyTableTree(IElementsTree<TablePropertiesHolder> original, IElementsTree<TablePropertiesHolder> destination, int destinationPosition, ArrayList<TablePropertiesHolder> holderProperties, IntArrayList propertiesPositions) {
		int idx = -1;
		int lastTableLevel = _textDocument.getRunEnd(destinationPosition);
		IndexedListIterator it = original.getPreparator(0);
		boolean firstProperty = true;
		while (it.hasNext()) {
			idx = it.getNodeIndex();
			TablePropertiesHolder holder = (TablePropertiesHolder)it.next();
			if (firstProperty) {
				holder._beginElementLevel = lastTableLevel + 1;
				holder._cellProperties = null;
				holder._rowProperties = null;
				holder._tableProperties = null;
			}
			if (holder.hasExplicitProperties(ElementPropertiesType.tableProperties)) {
				lastTableLevel++;
				holder._beginElementLevel = lastTableLevel;
			}
			holder._tableLevel = lastTableLevel;
			if (holder.hasProperties(ElementPropertiesType.tableProperties)) {
				lastTableLevel--;
			}
			int position = destinationPosition + idx;
			destination.insert(holder, position);
			holderProperties.add(holder);
			propertiesPositions.add(position);
			firstProperty = false;
		}
		// Committed only when the last entry's index is above 0; a last index of 4 commits 5
		// positions from destinationPosition, and the values are kept for redo.
		if (idx > 0) {
			_notifyStart = destinationPosition;
			_notifyLength = idx + 1;
			_textDocument.commitRanges(_notifyStart, _notifyLength);
		}
	}	

	/**
	 * Reinserts the recorded holder objects at their recorded positions, in the order they were
	 * first inserted.
	 */
	private void restorePropertyTree(IElementsTree<PropertiesHolder> destination, ArrayList<PropertiesHolder> holderProperties, IntArrayList propertiesPositions) {
		for (int i = 0; i < holderProperties.size(); i++) {
			destination.insert(holderProperties.get(i), propertiesPositions.get(i));
		}
	}	

	/**
	 * Same replay as restorePropertyTree, for the table tree.
	 */
	private void restoreTableTree(IElementsTree<TablePropertiesHolder> destination, ArrayList<TablePropertiesHolder> holderProperties, IntArrayList propertiesPositions) {
		for (int i = 0; i < holderProperties.size(); i++) {
			destination.insert(holderProperties.get(i), propertiesPositions.get(i));
		}
	}
	
	
	
	/**
	 * sourceDocument receives the pasted content and supplies the destination host; sourceHost
	 * owns the clipboard document. Returns the number of characters inserted: the clipboard
	 * length, or one more when a leading paragraph mark is added.
	 */
	public int pasteDocument(PersistentUndoModel sourceHost, TextDocument sourceDocument, int targetPos) {
		PersistentUndoModel destinationHost = sourceDocument.getHost();
		styleMapper = new PropertiesRemapper(sourceHost, destinationHost);
		_numStyles = destinationHost.getStyles().size();
		_numFonts = destinationHost.getFontCount();
		_numLists = destinationHost.getPropertiesList().size();
		_numImages = destinationHost.getHeight();
		
		int indicesOffset;
		TextDocument clipboardDocument = sourceHost.getMainDocument();
		int hostId = sourceDocument.getHostId();
		
		// Copy document text and all of its properties from clipboard.
		// If needed, a paragraph marker ('\n') with the paragraph properties of
		// the target position is inserted before the pasted content.
		int docLen = clipboardDocument.length();
		CharSequence text = clipboardDocument.getText(0, docLen);
		
		indicesOffset = text.length();
		// When the clipboard's run end at 0 is above 0, a paragraph mark carrying a copy of the
		// target's paragraph properties is put before the pasted text, and the trees below start
		// at targetPos + 1. Pasting 20 characters at 100 then inserts 21 characters, starts the
		// trees at 101 and returns 21.
		if (clipboardDocument.getRunEnd(0) <= 0) {
			insertText(targetPos, text, false, sourceDocument);
		} else {
			ElementProperties paragraphProperties =
					sourceDocument.getPropertiesAt(targetPos, ElementPropertiesType.paragraphProperties).copy();
			insertText(targetPos, new CompositeCharSequence("\n", text), false, sourceDocument);
			
			//copy paragraph properties:
			PropertiesHolder holder = new PropertiesHolder(paragraphProperties, hostId);
			sourceDocument.paragraphs.insert(holder, targetPos);
			_paragraphTreeProperties.add(holder);
			_paragraphTreePropsPositions.add(targetPos);
			targetPos++;
			indicesOffset++;
		}

		// When there is text before the paste point and lastIndexOfProperty for the span before it
		// is above 1, a span holder with the properties at targetPos is added at targetPos - 1. It
		// is recorded first in the span lists, where undo looks for it.
		if (targetPos > 0 && sourceDocument.lastIndexOfProperty(targetPos - 1, ElementPropertiesType.spanProperties) > 1) {
			ElementProperties spanProperties = sourceDocument.getPropertiesAt(targetPos, ElementPropertiesType.spanProperties);
			PropertiesHolder holder = new PropertiesHolder(spanProperties, hostId);
			sourceDocument.spans.insert(holder, targetPos - 1);
			_spanTreeProperties.add(holder);
			_spanTreePropsPositions.add(targetPos - 1);
		}
		
		copyPropertyTree(clipboardDocument.spans, sourceDocument.spans, targetPos, hostId, _spanTreeProperties, _spanTreePropsPositions);
		copyPropertyTree(clipboardDocument.paragraphs, sourceDocument.paragraphs, targetPos, hostId, _paragraphTreeProperties, _paragraphTreePropsPositions);
		copyPropertyTree(clipboardDocument.sections, sourceDocument.sections, targetPos, hostId, _sectionTreeProperties, _sectionTreePropsPositions);
		copyTableTree(clipboardDocument.tables, sourceDocument.tables, targetPos, _tableTreeProperties, _tableTreePropsPositions);
		
		// Field ranges of the whole clipboard text are copied at targetPos; copyRangeFrom fills
		// the four field lists that redo later passes to collectHolders.
		sourceDocument.fields.copyRangeFrom(clipboardDocument.fields, 0, docLen, targetPos, 
				_fieldEmptyProperties, _fieldEmptyPropsPositions, _fieldProperties, _fieldPropsPositions);

		// The remapper is only needed by the copies above.
		styleMapper = null;
		notifyPastePosition();
		return indicesOffset;
		
	}
	
	

	@Override
	public void dispose() {
		// Trims the host lists to their pre-paste sizes only when the paste is undone at dispose
		// time. Lists are shortened from the end: with 5 entries before the paste and 8 now,
		// indices 7, 6 and 5 are removed.
		if (_thisCommandIsUndone) {
			// remove styles, fonts and lists added by the paste
			PersistentUndoModel model = _textDocument.getHost();
			model.getStyles().truncate(_numStyles);
			model.removeFont(_numFonts);
			for (int i = model.getPropertiesList().size(); i > _numLists; i--) {
				model.getPropertiesList().remove(i - 1);
			}
		}
		// The inherited dispose drops the document, so the host has to be read above first.
		super.dispose();
		_spanTreeProperties = null;
		_paragraphTreeProperties = null;
		_sectionTreeProperties = null;
		_tableTreeProperties = null;

		_spanTreePropsPositions = null;
		_paragraphTreePropsPositions = null;
		_sectionTreePropsPositions = null;
		_tableTreePropsPositions = null;
	}
	
	@Override
	public void redo() {
		// Text is reinserted and ranges shifted first, so the recorded absolute positions are
		// valid again before the holders go back in.
		super.redo();
		restorePropertyTree(_textDocument.spans, _spanTreeProperties, _spanTreePropsPositions);
		restorePropertyTree(_textDocument.paragraphs, _paragraphTreeProperties, _paragraphTreePropsPositions);
		restorePropertyTree(_textDocument.sections, _sectionTreeProperties, _sectionTreePropsPositions);
		restoreTableTree(_textDocument.tables, _tableTreeProperties, _tableTreePropsPositions);
		
		_textDocument.fields.collectHolders(_fieldEmptyProperties, _fieldEmptyPropsPositions,
			_fieldProperties, _fieldPropsPositions);

		// Replays the table range commit made by copyTableTree, if there was one.
		if (_notifyLength > 0) {
			_textDocument.commitRanges(_notifyStart, _notifyLength);
		}
		
		_thisCommandIsUndone = false;
		notifyPastePosition();
	}
	
	@Override
	public void undo() {
		super.undo();
		// The first recorded span position equals _position - 1 only for the span holder added
		// before the paste point when no leading paragraph mark was inserted; with a mark it sits
		// at _position. In that case incrementKeys is called over that single position.
		if (_spanTreePropsPositions.get(0) == _position - 1) {
			_textDocument.spans.incrementKeys(_position - 1, _position);
		}
		_thisCommandIsUndone = true;
	}

}
