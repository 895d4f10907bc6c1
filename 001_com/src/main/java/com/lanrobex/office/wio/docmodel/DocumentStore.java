/*
 * Queries over a document's text and the properties attached to its ranges: counts and lookups of
 * properties of a given type at or around a position, run boundaries, and iterators or trees over
 * comment, bookmark and field ranges. TextExporter reads span runs through length,
 * lastIndexOfProperty, getPropertiesAt and getText, and BufferedPropertiesList walks fields
 * through getModel, length and getFieldsInRange.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TreeIterator;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

import java.util.Collection;

public interface DocumentStore {
    int countProperties(int startIndex, int length, ElementPropertiesType type);

    int countPropertiesAt(int index, ElementPropertiesType type);

    DocumentModel getModel();

    ElementProperties getPropertiesAt(int index, ElementPropertiesType type);

    ElementProperties getPropertiesInRange(int start, int limit, ElementPropertiesType type);

    boolean isEmpty();

    int indexOfProperty(int offset, int end, ElementPropertiesType type);
    /**
     * TextExporter treats the result for a position as the length of the span run starting there.
     */
    int lastIndexOfProperty(int offset, ElementPropertiesType type);

    TreeIterator<ElementProperties> getCommentRanges();
    ElementListIterator<ElementProperties> getPropertyIterator(final int i);

    TreeIterator<BookmarkProperties> getBookmarkRanges();
    RangesTree.Range<BookmarkProperties> findBookmark(String id);
    Collection<RangesTree.Range<BookmarkProperties>> getBookmarks();

    /**
     * BufferedPropertiesList casts each item taken from this iterator to ElementCursor.
     */
    TreeIterator<FieldProperties> getFieldsInRange(int start, int limit);
    RangesTree.Range<FieldProperties> findFieldRange(FieldProperties field, int placeHolderCP);
    ElementListIterator<FieldProperties> getFieldIterator(int beginAt);
    TreeIterator<FieldProperties> getFieldRanges();

    int length();

    int getRunEnd(int startPos);
    int getRunStart(int pos);

    Object getRoot();

    boolean isBoundary(int textFieldStart);

    /**
     * TextExporter calls this with a start offset and a run length.
     */
    CharSequence getText(int index, int i);
}
