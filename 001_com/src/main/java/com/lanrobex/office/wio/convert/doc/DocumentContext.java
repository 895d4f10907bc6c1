/*
 * Declares what the document readers need from their owner: index lookups for lists, pages,
 * characters and cp offsets, callbacks that apply element, list and list-override properties over
 * a length, and access to the file information block and style registry.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;

public interface DocumentContext {
	int getListIndex(int piapfListPropertyId);

	void applyElement(ElementProperties elementProps, int length);

	void applyList(ListProperties listProps, int length);

	FileInformationBlock getFib();

	void applyListOverride(ListProperties listProps, int length);

	int getPageIndex(int fileLength);

	int getCharIndex(int fileLength);

	int getCpOffset(int fileLength);

	PropertyRegistry getStyleSheet();
}
