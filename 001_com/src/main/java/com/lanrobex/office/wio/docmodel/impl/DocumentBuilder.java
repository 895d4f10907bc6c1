/*
 * Builds a TextDocument step by step from builder callbacks. addText appends text and moves offset
 * to the new text length, and the other callbacks record properties at that offset in the
 * document's trees: paragraphs, sections, spans, bookmarks, comments, fields and tables.
 * Properties given to the setters wait in fields until a callback inserts them, and they default
 * to EmptyProperties.EMPTY. A stack of NestingLevel objects tracks table depth, and its size
 * decides whether ranges are opened and observers notified. An optional Listener is told the depth
 * whenever endRun, endTable or endSection finishes its work.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseArray;

import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.EmptyProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The callback names map to document trees as the bodies below show, not as the names suggest.
 */
public class DocumentBuilder implements com.lanrobex.office.wio.docmodel.DocumentBuilder {
	/**
	 * Listener interface should be implemented by any class that want
	 * to receive notification regarding in when tables, paragraps and
	 * sections end
	 *
	 */
	public interface Listener {
		/**
		 * Gets the stack depth after the top level has been popped.
		 */
		void onTableEnd(int level);
		/**
		 * Gets the current stack depth, which is 0 outside any table.
		 */
		void onParagraphEnd(int level);
		void onSectionEnd();
	}

	private TextDocument document;
	/**
	 * Start of the range that endRun hands to openRanges, reset to offset each time.
	 */
	private int paragraphStart;
	/**
	 * Start of the range that beginSection hands to openRanges.
	 */
	private int spanStart;
	private ElementProperties paragraphProperties;
	private ElementProperties sectionProperties;
	private ElementProperties spanProperties;
	/**
	 * Equals document.text.length2() after the last addText, and 0 before any text.
	 */
	private int offset;
	/**
	 * Stack of table levels, with the current one on top; its size is the table depth.
	 */
	private ArrayList<NestingLevel> levels = new ArrayList<NestingLevel>();
	/**
	 * LIFO stack: addField pushes and endParagraph pops, so endParagraph needs a matching earlier
	 * addField or get(-1) throws.
	 */
	private ArrayList<FieldProperties> fieldStack = new ArrayList<FieldProperties>();
	/**
	 * Properties created by endSpan, kept by id until beginSpan with the same id consumes them.
	 */
	private SparseArray<SingleElementProperties> commentProperties = 
			new SparseArray<SingleElementProperties>();
	/**
	 * Offset at which endSection last popped a level; finish compares it with offset.
	 */
	private int lastRowEnd = 0;
	/**
	 * Holds one listener; a second addListener call replaces the first.
	 */
	private Listener listener;

	DocumentBuilder(TextDocument document) {
		this.document = document;
	}

	public void addListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void addBookmark(BookmarkProperties properties) {
		// Clears the bookmark property at the current offset; endBookmark sets it.
		document.bookmarks.clearPropertyAt(offset, properties);
	}

	@Override
	public void beginParagraph() {
		NestingLevel parent = currentLevel();
		if (parent != null) {
			parent.closeCell();
		}
	}

	@Override
	public void beginSpan(int id) {
		// An id that endSpan never stored, or that was already consumed, does nothing here.
		ElementProperties properties = commentProperties.get(id);
		if (properties != null) {
			if (properties != null) {
				commentProperties.remove(id);
				document.comments.clearPropertyAt(offset, properties);
			}
		}
	}

	@Override
	public void endParagraph() {
		// Removes the properties most recently pushed by addField and clears them at the current
		// offset.
		int topIndex = fieldStack.size() - 1;
		FieldProperties properties = fieldStack.get(topIndex);
		fieldStack.remove(topIndex);
		document.fields.clearPropertyAt(offset, properties);
	}

	@Override
	public void endRun() {
		if (paragraphProperties == null)
			paragraphProperties = EmptyProperties.EMPTY;
		PropertiesHolder paragraphPropertiesHolder = new PropertiesHolder(paragraphProperties, 0);
		// The holder is keyed at offset - 1, the last character. Example: after addText("ab\n")
		// from 0, offset is 3, the holder goes at 2 and openRanges gets (0, 3).
		document.paragraphs.insert(paragraphPropertiesHolder, offset - 1);
		if (!inTable()) {
			document.openRanges(paragraphStart, (offset - paragraphStart));
		}
		// The next range starts here, and nulling the properties makes the next one EMPTY unless
		// setRunProperties runs first.
		paragraphStart = offset;
		paragraphProperties = null;
		if (listener != null) {
			listener.onParagraphEnd(tableDepth());
		}
	}

	@Override
	public void beginTable() {
		NestingLevel parent = currentLevel();
		if (parent != null) {
			parent.closeRow();
			// Observers are notified only when the stack holds at most one level.
			if (levels.size() <= 1) {
				document.notifyObserversClosing();
			}
		}
	}

	@Override
	public void endTable() {
		if (sectionProperties == null)
			sectionProperties = EmptyProperties.EMPTY;
		PropertiesHolder sectionPropertiesHolder = new PropertiesHolder(sectionProperties, 0);
		// Like endRun, the holder is keyed at the last character.
		document.sections.insert(sectionPropertiesHolder, offset - 1);
		sectionProperties = null;
		if (listener != null) {
			listener.onSectionEnd();
		}
	}

	@Override
	public void beginSection() {
		if (spanProperties == null)
			spanProperties = EmptyProperties.EMPTY;
		PropertiesHolder sectionPropertiesHolder = new PropertiesHolder(spanProperties, 0);
		document.spans.insert(sectionPropertiesHolder, offset - 1);
		if (!inTable()) {
			document.openRanges(spanStart, (offset - spanStart));  
		}
		spanStart = offset;
		spanProperties = null;
	}

	@Override
	public void endSection() {
		NestingLevel parent = currentLevel();
		if (parent != null) {
			parent.closeTable();
		}
		int topIndex = levels.size() - 1;
		if (topIndex >= 0) {
			levels.remove(topIndex);
			// lastRowEnd changes only when a level was actually popped.
			lastRowEnd = offset;
		}
		if (listener != null) {
			listener.onTableEnd(tableDepth());
		}
	}

	private NestingLevel currentLevel() {
		int topIndex = levels.size() - 1;
		return (topIndex >= 0) ? levels.get(topIndex) : null;
	}

	private boolean inTable() {
		return levels.size() > 0;
	}

	private int tableDepth() {
		return levels.size();
	}

	@Override
	public void flush() {
		// Drops the document's resolver.
		document.resolver = null;
	}

	/**
	 * Routes to the current level's cell properties, and is ignored when the stack is empty.
	 */
	@Override
	public void setParagraphProperties(ElementProperties properties) {
		NestingLevel parent = currentLevel();
		if (parent != null)
			parent.setCellProperties(properties);
	}

	@Override
	public void setRunProperties(ElementProperties properties) {
		paragraphProperties = properties;
	}

	@Override
	public void setTableProperties(ElementProperties properties) {
		sectionProperties = properties;
	}

	@Override
	public void setSectionProperties(ElementProperties properties) {
		spanProperties = properties;
	}

	/**
	 * Routes to the current level's table properties.
	 */
	@Override
	public void setCellProperties(ElementProperties properties) {
		NestingLevel parent = currentLevel();
		if (parent != null) {
			parent.setTableProperties(properties);
		}
	}

	/**
	 * Routes to the current level's row properties.
	 */
	@Override
	public void setListProperties(ElementProperties properties) {
		NestingLevel parent = currentLevel();
		if (parent != null) {
			parent.setRowProperties(properties);
		}
	}

	@Override
	public void endBookmark(BookmarkProperties properties) {
		document.bookmarks.setPropertyAt(offset, properties);
	}

	@Override
	public void endSpan(int id) {
		// Stores the id as an IntProperty under key 1300, so beginSpan can find the same object by
		// id.
		SingleElementProperties properties = new SingleElementProperties(1300, IntProperty.of(id));
		commentProperties.append(id, properties);
		document.comments.setPropertyAt(offset, properties);
	}

	@Override
	public void addField(FieldProperties properties) {
		document.fields.setPropertyAt(offset, properties);
		fieldStack.add(properties);
	}

	@Override
	public void finish() {
		// If no text came after the last level pop, appends a line break and closes a paragraph
		// first. For a fresh builder both values are 0, so the document gets "\n" and offset
		// becomes 1.
		if (lastRowEnd == offset) {
			addText("\n");
			endRun();
		}
		// Opens the new level at the current offset and pushes it, which makes inTable true.
		NestingLevel rootLevel = new NestingLevel(this);
		rootLevel.open();
		levels.add(rootLevel);
	}

	@Override
	public void addText(CharSequence text) {
		document.text.appendText(text);
		offset = document.text.length2();
		// Observers are notified only outside tables.
		if (!inTable()) {
			document.notifyObserversClosing();
		}
	}

	/**
	 * Tracks the pending table, row and cell properties of one table nesting level.
	 */
	static class NestingLevel {
		/**
		 * Every method calls ownerRef.get() without a null check, so the owner must stay reachable
		 * while a level is in use.
		 */
		private WeakReference<DocumentBuilder> ownerRef;
		private ElementProperties tableProperties;
		private ElementProperties rowProperties;
		private ElementProperties cellProperties;
		/**
		 * Stays -1 until open records the owner's offset.
		 */
		private int startOffset = -1;
		/**
		 * Nesting level from updateLevel, stamped as _tableLevel on holders this level creates.
		 */
		private int level = 0;

		public NestingLevel(DocumentBuilder owner) {
			this.ownerRef = new WeakReference<DocumentBuilder>(owner);
			this.tableProperties = null;
			this.rowProperties = null;
			this.cellProperties = null;
		}

		public void closeCell() {
			writeCellState();
			// Cleared so the next cell defaults to EMPTY.
			cellProperties = null;
		}

		public void closeRow() {
			writeRowState();
			rowProperties = null;
		}

		public void closeTable() {
			writeTableState();
			// Only the outermost table (depth 1) opens a range, from startOffset to the owner's
			// current offset.
			if (ownerRef.get().tableDepth() == 1)
				ownerRef.get().document.openRanges(startOffset, (ownerRef.get().offset - startOffset));
		}

		private void writeCellState() {
			IElementsTree<TablePropertiesHolder> tables = ownerRef.get().document.getTables();
			int offset = ownerRef.get().offset;
			TablePropertiesHolder properties;
			int beginElementLevel = this.level;
			// getKey(offset) differs from offset when no holder sits exactly at this offset; then
			// a new holder is made, otherwise the existing one is reused and its cell properties
			// are overwritten.
			if (offset != tables.getKey(offset)) {
				properties = new TablePropertiesHolder();
				properties._tableLevel = beginElementLevel;
			} else {
				properties = tables.getValue(offset);
			}
			if (cellProperties == null)
				cellProperties = EmptyProperties.EMPTY;
			properties._cellProperties = cellProperties;
			tables.insert(properties, offset);
		}

		private void writeRowState() {
			IElementsTree<TablePropertiesHolder> tables = ownerRef.get().document.getTables();
			int offset = ownerRef.get().offset;
			boolean insertedCellProperties = false;
			TablePropertiesHolder properties;
			int beginElementLevel = this.level;
			if (offset != tables.getKey(offset)) {
				properties = new TablePropertiesHolder();
				properties._tableLevel = beginElementLevel;
				insertedCellProperties = true;
			} else {
				properties = tables.getValue(offset);
			}
			// Cell properties are filled in only on a new holder, so an existing holder keeps the
			// cell closed earlier at this offset.
			if (insertedCellProperties) {
				if (cellProperties == null)
					cellProperties = EmptyProperties.EMPTY;
				properties._cellProperties = cellProperties;
			}
			if (rowProperties == null)
				rowProperties = EmptyProperties.EMPTY;
			properties._rowProperties = rowProperties;
			tables.insert(properties, offset);
		}

		private void writeTableState() {
			IElementsTree<TablePropertiesHolder> tables = ownerRef.get().document.getTables();
			int offset = ownerRef.get().offset;
			boolean insertedCellProperties = false;
			TablePropertiesHolder properties;
			int beginElementLevel = this.level;
			if (offset != tables.getKey(offset)) {
				properties = new TablePropertiesHolder();
				properties._tableLevel = beginElementLevel;
				insertedCellProperties = true;
			} else {
				properties = tables.getValue(offset);
			}
			if (insertedCellProperties) {
				if (cellProperties == null)
					cellProperties = EmptyProperties.EMPTY;
				properties._cellProperties = cellProperties;
			}
			// Row properties are filled in only if the holder lacks them, so an earlier closeRow
			// at the same offset wins, while table properties are always overwritten.
			if (properties._rowProperties == null) {
				if (rowProperties == null)
					rowProperties = EmptyProperties.EMPTY;
				properties._rowProperties = rowProperties;
			}
			if (tableProperties == null)
				tableProperties = EmptyProperties.EMPTY;
			properties._tableProperties = tableProperties;
			tables.insert(properties, offset);
		}

		private void updateLevel() {
			IElementsTree<TablePropertiesHolder> tables = ownerRef.get().document.getTables();
			TablePropertiesHolder properties;
			// A new holder starts at getRunEnd(startOffset) + 1. An existing holder is
			// incremented, so a second level opened at the same offset with value 1 moves to 2 and
			// takes level 2.
			if (startOffset != tables.getKey(startOffset)) {
				properties = new TablePropertiesHolder();
				properties.setBeginElementLevel(ownerRef.get().document.getRunEnd(startOffset) + 1);
				tables.insert(properties, startOffset);
			} else {
				properties = tables.getValue(startOffset);
				properties.setBeginElementLevel(properties._beginElementLevel + 1);
			}
			level = properties._beginElementLevel;
		}

		public void setCellProperties(ElementProperties properties) {
			cellProperties = properties;
		}

		public void setRowProperties(ElementProperties properties) {
			rowProperties = properties;	
		}

		public void setTableProperties(ElementProperties properties) {
			tableProperties = properties;	
		}

		public void open() {
			// Must run before any close, since the write methods rely on startOffset and level.
			startOffset = ownerRef.get().offset;
			updateLevel();
		}
	}
}
