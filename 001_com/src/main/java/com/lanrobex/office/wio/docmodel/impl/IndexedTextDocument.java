/*
 * Splits one text document into consecutive spans, each recorded in textInfos by its begin
 * position and properties. findTextInfoIndex maps a document position to the span holding it;
 * openRanges and closeRanges use it to shift the begins of later spans after an insert or delete
 * and to pass the change, in span-relative offsets, to that span's range markers. Each span is
 * read through a SubDocument that adds its live begin position to every local position before
 * delegating to the outer document. searchKey, comparator, the resolver and each span's
 * SubDocument are created lazily on first use.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.RangeMarker;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.Assert;

/**
 * Text document that keeps a list of spans sorted by their begin positions.
 * Each span is exposed as a sub document, and the span containing a position
 * is found with a binary search.
 */
public class IndexedTextDocument extends TextDocument implements SpanSource {

	private static final long serialVersionUID = 8901766650033147240L;

	// spans with their begin positions, sorted by position
	List<TextInfo> textInfos = new ArrayList<TextInfo>();
	/**
	 * One key object is reused by every search instead of allocating per call; being transient, it
	 * is rebuilt lazily after deserialization.
	 */
	private transient TextInfo searchKey = null;
	private transient TextInfoComparator comparator = null;

	// The view serves as the resolver.
	@Override
	public DocumentBuilder getBuilder() {
		return getView();
	}

	/**
	 * Constructs an empty indexed TextDocument.
	 */
	public IndexedTextDocument(PersistentUndoModel container, int folderId)
			throws IOException {
		super(container, folderId, true);
	}

	/**
	 * Find pivot/splitting location of the list using a dichotomic search.
	 */
	int findTextInfoIndex(int position) {
		if (searchKey == null) {
			searchKey = new TextInfo();
		}
		if (comparator == null) {
			comparator = new TextInfoComparator();
		}
		searchKey._beginPosition = position;
		// binarySearch returns the match index, or -(insertion point)-1 when none matches, so
		// -result-2 is the span just before the insertion point. With begins 0, 10, 25: position
		// 12 gives -3 and then span 1; position 10 matches span 1 exactly; position 30 gives -4
		// and then span 2.
		int result = Collections.binarySearch(textInfos, searchKey, comparator);

		if (result < 0) {
			result = -result - 2;
		}
		if (result == textInfos.size()) {
			--result;
		}
		// These checks need at least one span with a begin at or below position, so an empty list
		// or a position before the first begin fails here.
		Assert.assertTrue(result >= 0);
		Assert.assertTrue(result < textInfos.size());
		Assert.assertTrue(textInfos.get(result)._beginPosition <= position);
		Assert.assertTrue(result == textInfos.size() - 1
				|| position <= textInfos.get(result + 1)._beginPosition);
		return result;
	}

	// --- begin SpanSource implementation ---

	@Override
	public ExtendedDocument getSpan(int spanIndex) {
		// The SubDocument is stored in the TextInfo, so repeated calls return the same object
		// along with the listeners registered on it.
		TextInfo info = this.textInfos.get(spanIndex);
		if (info._text == null) {
			info._text = new SubDocument(spanIndex);
		}
		return info._text;
	}

	@Override
	public ElementProperties getSpanProperties(int spanIndex) {
		TextInfo info = this.textInfos.get(spanIndex);
		return info._textProperties;
	}

	// --- end SpanSource implementation ---

	/**
	 * Get the resolver for this text document.
	 * 
	 * @return an IndexedTextRecorder instance
	 */
	public IndexedTextRecorder getView() {
		// resolver is an inherited field; once it is set here the cast below holds, and later
		// calls reuse the same recorder.
		if (this.resolver == null) {
			this.resolver = new IndexedTextRecorder(this);
		}
		return (IndexedTextRecorder) this.resolver;
	}

	/**
	 * @return the number of spans in the document
	 */
	@Override
	public int count() {
		return textInfos.size();
	}

	@Override
	public void notifyObserversClosing() {
		// Only the last span's markers are committed; with no spans, get(-1) throws
		// IndexOutOfBoundsException.
		TextInfo info = textInfos.get(textInfos.size() - 1);
		if (info._text != null) {
			for (RangeMarker listener : info._text._listeners) {
				listener.commit();
			}
		}
	}

	@Override
	public void openRanges(int position, int length) {
		// The span is found before any begins move, and only later spans shift, so an insert at a
		// span's exact begin grows that span. With begins 0, 10, 25, inserting 5 at 12 gives
		// begins 0, 10, 30 and sends openRange(2, 5) to the markers of span 1.
		int index = findTextInfoIndex(position);
		for (int idx = index + 1, indexMax = textInfos.size(); idx < indexMax; ++idx) {
			textInfos.get(idx)._beginPosition += length;
		}
		TextInfo info = textInfos.get(index);
		if (info._text != null) {
			for (RangeMarker listener : info._text._listeners) {
				listener.openRange(position - info._beginPosition, length);
			}
		}
	}

	@Override
	public void closeRanges(int position, int length) {
		// Later spans move left by length and the containing span's markers get span-relative
		// offsets. With begins 0, 10, 25, deleting 3 at 12 leaves 0, 10, 22 and sends
		// closeRange(2, 3) to span 1.
		int index = findTextInfoIndex(position);
		for (int idx = index + 1, indexMax = textInfos.size(); idx < indexMax; ++idx) {
			textInfos.get(idx)._beginPosition -= length;
		}
		TextInfo info = textInfos.get(index);
		if (info._text != null) {
			for (RangeMarker listener : info._text._listeners) {
				listener.closeRange(position - info._beginPosition, length);
			}
		}
	}

	@Override
	public void commitRanges(final int position, final int length) {
		// No begins move here; only the containing span's markers are told, with the offset made
		// span-relative.
		int index = findTextInfoIndex(position);
		TextInfo info = textInfos.get(index);
		if (info._text != null) {
			for (RangeMarker listener : info._text._listeners) {
				listener.commitRange(position - info._beginPosition, length);
			}
		}
	}

	/**
	 * _text stays null until getSpan first asks for that span; getSpanProperties returns
	 * _textProperties as it is.
	 */
	static class TextInfo implements Serializable {

		private static final long serialVersionUID = 3060989602255230207L;

		/**
		 * Begin position of the span in the document text.
		 */
		int _beginPosition;

		/**
		 * Sub document view of the span, created on demand.
		 */
		SubDocument _text;

		/**
		 * Text properties for this view segment.
		 */
		ElementProperties _textProperties;
	}

	/**
	 * An inner class, so each instance refers to its IndexedTextDocument and serializing one also
	 * involves the outer document.
	 */
	class SubDocument implements ExtendedDocument, Serializable {

		private static final long serialVersionUID = -5421056915754320370L;

		/**
		 * List of change listeners.
		 */
		ArrayList<RangeMarker> _listeners = new ArrayList<RangeMarker>();

		/**
		 * Span index.
		 */
		int _documentIdx;

		/**
		 * Simple constructor.
		 * 
		 * @param docIdx
		 *            span index.
		 */
		SubDocument(int docIdx) {
			this._documentIdx = docIdx;
		}

		final int getBeginPosition() {
			return textInfos.get(_documentIdx)._beginPosition;
		}

		@Override
		public int countPropertiesAt(int pos, ElementPropertiesType type) {
			// The position goes out shifted by offset and the outer result comes back with offset
			// subtracted, keeping both span-relative.
			final int offset = getBeginPosition();
			return IndexedTextDocument.this
					.countPropertiesAt(offset + pos, type)
					- offset;
		}

		@Override
		public int countProperties(int pos, int len, ElementPropertiesType type) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.countProperties(offset + pos, len,
					type)
					- offset;
		}

		/**
		 * Bookmark lookups, getRoot and isEmpty reach the whole outer document with no offset
		 * applied, so they are not limited to this span.
		 */
		@Override
		public RangesTree.Range findBookmark(String name) {
			return IndexedTextDocument.this.findBookmark(name);
		}

		@Override
		public Collection getBookmarks() {
			return IndexedTextDocument.this.getBookmarks();
		}

		@Override
		public TreeIterator<BookmarkProperties> getBookmarkRanges() {
			// Bounds run from offset to offset + length() in document positions; the comment and
			// field range iterators use the same bounds.
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.bookmarks.rangeIterator(offset,
					this.length() + offset);
		}

		@Override
		public ElementListIterator getPropertyIterator(int pos) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getPropertyIterator(offset + pos);
		}

		@Override
		public TreeIterator<ElementProperties> getCommentRanges() {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.comments.rangeIterator(offset,
					this.length() + offset);
		}

		@Override
		public RangesTree.Range<FieldProperties> findFieldRange(FieldProperties range,
				int offset) {
			// The caller's offset is span-relative; adding the begin turns it into a document
			// position before the outer lookup.
			offset += getBeginPosition();
			return IndexedTextDocument.this.findFieldRange(range, offset);
		}

		@Override
		public ElementListIterator getFieldIterator(int pos) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getFieldIterator(offset + pos);
		}

		@Override
		public Object getRoot() {
			return IndexedTextDocument.this.getRoot();
		}

		@Override
		public TreeIterator<FieldProperties> getFieldRanges() {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.fields.rangeIterator(offset,
					this.length() + offset);
		}

		@Override
		public TreeIterator<FieldProperties> getFieldsInRange(int start, int end) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.fields.rangeIterator(offset + start,
					offset + end);
		}

		@Override
		public ElementProperties getPropertiesInRange(int pos, int len,
				ElementPropertiesType type) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getPropertiesInRange(offset + pos,
					len, type);
		}

		@Override
		public ElementProperties getPropertiesAt(int pos,
				ElementPropertiesType type) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this
					.getPropertiesAt(offset + pos, type);
		}

		@Override
		public int getRunEnd(int i) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getRunEnd(offset + i);
		}

		@Override
		public CharSequence getText(int pos, int len) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getText(offset + pos, len);
		}

		@Override
		public int length() {
			// A span ends where the next one begins, and the last span runs to the end of the
			// outer document. With begins 0, 10, 25 and document length 40, span 1 has length 15
			// and span 2 has length 15.
			final int offset = textInfos.get(this._documentIdx)._beginPosition;
			return (_documentIdx + 1 >= textInfos.size() ? IndexedTextDocument.this
					.length() : textInfos.get(_documentIdx + 1)._beginPosition)
					- offset;
		}

		@Override
		public DocumentModel getModel() {
			return IndexedTextDocument.this.getHost();
		}

		@Override
		public boolean isEmpty() {
			return IndexedTextDocument.this.isEmpty();
		}

		@Override
		public int getRunStart(int i) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.getRunStart(offset + i);
		}

		@Override
		public int lastIndexOfProperty(int pos, ElementPropertiesType type) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.lastIndexOfProperty(offset + pos,
					type);
		}

		@Override
		public int indexOfProperty(int pos, int len, ElementPropertiesType type) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.indexOfProperty(offset + pos, len,
					type);
		}

		@Override
		public boolean isBoundary(int pos) {
			final int offset = getBeginPosition();
			return IndexedTextDocument.this.isBoundary(offset + pos);
		}

	}

	private static class TextInfoComparator implements Comparator {

		/**
		 * Compare these two elements using their start offsets.
		 * 
		 * @param o1
		 *            first element.
		 * @param o2
		 *            second element.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			TextInfo i1 = (TextInfo) o1;
			TextInfo i2 = (TextInfo) o2;
			return compareBeginPositions(i1, i2);
		}

		/**
		 * Compare two text info using their begin positions.
		 * 
		 * @param i1
		 *            first text info.
		 * @param i2
		 *            second text info.
		 */
		public int compareBeginPositions(TextInfo i1, TextInfo i2) {
			return i1._beginPosition - i2._beginPosition;
		}
	}

}
