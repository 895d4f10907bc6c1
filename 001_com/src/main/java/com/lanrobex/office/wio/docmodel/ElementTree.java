/*
 * Adds editing to ElementStore. It can insert and delete elements, text and gaps, set or merge
 * property sets, flags and single values, add and remove ranges and images, and copy content from
 * a LoggedDocumentModel. Several edits come in two overloads: one takes only an offset, the other
 * also takes a leading index. TxtExporter gets a tree from DocumentContext.getTree and only reads
 * from it.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface ElementTree extends ElementStore {
	void insertElement(int offset, ElementProperties props);
	void insertElement(int index, int offset, ElementProperties props);
	void setString(int index, int offset, String string);
	void setIntValue(int index, int offset, int value);
	void clearRange(int offset, int length);
	void deleteRange(int offset, int length);
	void deleteElement(int index);
	void mergeProperties(int offset, ElementProperties props);
	void mergeProperties(int index, int offset, ElementProperties props);
	void setProperties(int index, int offset, ElementProperties props);
	void setProperties(int offset, ElementProperties props);
	void insertText(int offset, CharSequence text);
	void appendText(int index, CharSequence text);
	void setFlag(int index, int offset, int level);
	void insertGap(int offset, int length);
	void addRange(RangesTree.Range range);
	void removeRange(RangesTree.Range range);
	int addImage(ImageSource image);
	int copyFrom(LoggedDocumentModel source, int offset);
	void setRangeProperties(int elementIndex, int stop, ElementProperties properties);
	void applyProperties(int elementIndex, int stop, ElementProperties properties);
	boolean canEdit(int pos);
}
