/*
 * Handles a moveFromRangeStart element by delegating its start to the base ElementHandler. No
 * attribute is read and no call reaches the context.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Accepts the moveFromRangeStart element without recording anything.
 */
public class MoveFromRangeStartHandler extends ElementHandler {

	/**
	 * Held weakly and set only for a non-null context. startElement does not use it.
	 */
	protected WeakReference<DocxParseContext> document;
	public MoveFromRangeStartHandler(DocxParseContext document) {
		super("moveFromRangeStart");
		if (document != null) {
			this.document = new WeakReference<>(document);
		}
	}
	
	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		// Only the base start handling runs, so the element's attributes are discarded.
		super.startElement(tagName, attributes, reader);
	}

}
