/*
 * Read side of document content: text and property runs addressed by offset, named ranges,
 * iterators over offsets and ranges, and hooks for listeners, sinks and stored objects. Property
 * queries take an ElementPropertiesType that selects which kind of property a run is measured by,
 * as TxtExporter does with spanProperties.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.view.render.RenderContext;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.OffsetIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Access to structured text stored in a document content tree.
 */
public interface ElementStore {
	void copyFrom(int pos, int len, LoggedDocumentModel doc, boolean mergeLower);
	void render(ElementProperties rectangle, int columnCount, RenderContext context);

	int endOfRunAt(int offset);

	int startOfRunAt(int offset);

	/**
	 * TxtExporter moves its offset forward by this value, so for any offset below size() it must
	 * be at least 1.
	 */
	int getRunLength(int offset, ElementPropertiesType predicate);
	
	ElementProperties getPropertiesAt(int offset, ElementPropertiesType predicate);

	ElementProperties getProperties(int offset, int mask, ElementPropertiesType predicate);
	
	void addObject(Serializable object);
	
	void removeObject(Serializable object);
	
	int getLevelAt(int offset);
	
	boolean isUniform(int offset, int length, int mask);
	
	int findProperty(int offset, int length, ElementPropertiesType predicate);
	int countProperty(int offset, int length, ElementPropertiesType predicate);
	int indexOfProperty(int value, ElementPropertiesType predicate);
	int countRuns(int offset, int length, ElementPropertiesType predicate);
	
	OffsetIterator rangeIterator();
	RangesTree.Range addRange(ElementProperties properties, int index);
	Collection<RangesTree.Range> getRanges();
	RangesTree.Range findRange(String name);
	int size();
	boolean isEmpty();
	ElementListIterator elementListAt(int offset);
	ElementListIterator elementListFrom(int offset);
	
	int getLengthAt(int offset);
	/**
	 * ElementCursor passes this context, together with the store and its position, to both
	 * ParagraphContext.load and SpanPropertyAccessor.load.
	 */
	DocumentContext getContext();
	Object getOwner();
	
	OffsetIterator getOffsets();	
	CharSequence getText(int offset, int length);
	Object getRoot();

	void addListener(RangeListener listener);
	void addSink(SerializableSink sink);
	boolean isBoundaryAt(int offset);
	OffsetIterator iterator();
	/**
	 * ElementCursor calls this with its seek position and size(), then casts each item it gets
	 * back to RangeIterator.
	 */
	OffsetIterator iteratorBetween(int startIndex, int endIndex);
}
