/*
 * Reads a bookmarkStart element's id and name, plus its optional column range, and passes all four
 * values to the parse context through addImageRelation.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class BookmarkStartElement extends ElementHandler {

	protected WeakReference<DocxParseContext> documentRef;

	public BookmarkStartElement(DocxParseContext document) {
		super("bookmarkStart");

		if (document != null) {
			this.documentRef = new WeakReference<DocxParseContext>(document);
		}
	}

	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
		String id = getAttribute(attributes, "id", r);
		String bookmarkName = getAttribute(attributes, "name", r);

		// Both id and name are required; if either is missing, parsing stops with an
		// OOXMLException.
		if (id == null || bookmarkName == null) {
			throw new OOXMLException();
		}

		// colFirst and colLast are optional and reach the context as null when absent.
		String firstColumn = getAttribute(attributes, "colFirst", r);
		String lastColumn = getAttribute(attributes, "colLast", r);

		documentRef.get().addImageRelation(id, bookmarkName, firstColumn, lastColumn);

	}

}
