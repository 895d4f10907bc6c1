/*
 * Reacts to a bookmarkEnd element with a single call into the shared parse context, keyed by the
 * element's id attribute. No other attribute is read.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class BookmarkEndElement extends ElementHandler {

	/**
	 * Weak reference to the parse context; it stays null if the constructor received null.
	 */
	protected WeakReference<DocxParseContext> documentRef;

	public BookmarkEndElement(DocxParseContext document) {
		super("bookmarkEnd");
		if (document != null) {
			this.documentRef = new WeakReference<DocxParseContext>(document);
		}
	}

	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
		// A bookmarkEnd without an id is ignored; otherwise the id is passed to the context
		// through popStyle.
		String bookmarkId = getAttribute(attributes, "id", r);
		if (bookmarkId != null) {
			// The context is fetched from the weak reference for each element rather than cached,
			// so this handler never holds a strong reference between elements.
			DocxParseContext target = documentRef.get();
			target.popStyle(bookmarkId);
		}
	}

}
