/*
 * Receives parsed document content: whole elements, text and character chunks, typed int, boolean
 * and flag properties, and ranges of unrecognised data. It also takes start and end calls for
 * paragraphs, runs and tables, an endDocument call and VML shape types.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

public interface DocxContentSink {

	void addElement(OfficeElement element);

	void addText(String text);

	void setIntProperty(String property, int value) throws OOXMLException;

	void addUnknownData(String text, int start, int length, SimpleUnknownDataProperty simpleUnknownDataProperty)
			throws OOXMLException;

	void addUnknownDataWithFlag(String text, int headStart, int headLength, boolean flag, int flagOffset,
			SimpleUnknownDataProperty simpleUnknownDataProperty) throws OOXMLException;

	void setBooleanProperty(String property, boolean value) throws OOXMLException;

	/**
	 * Follows the SAX characters convention: only the length characters starting at start in ch
	 * belong to this call.
	 */
	void appendChars(char[] ch, int start, int length) throws OOXMLException;

	void setFlagProperty(String property, boolean value) throws OOXMLException;

	void startParagraph() throws OOXMLException;

	void endParagraph() throws OOXMLException;

	void startRun() throws OOXMLException;

	void endRun() throws OOXMLException;

	void startTable() throws OOXMLException;

	void endTable() throws OOXMLException;

	void endDocument() throws OOXMLException;

	void addShapeType(CT_Shapetype shapeType);
}
