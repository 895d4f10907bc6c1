package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SimpleElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Accepts the moveToRangeStart element without recording anything.
 */
public class MoveToRangeStartHandler extends SimpleElementHandler {

	/**
	 * The document is kept only as a weak reference and is not read here. begin adds nothing to
	 * the base handler.
	 */
	protected WeakReference<DocxParseContext> document;
	public MoveToRangeStartHandler(DocxParseContext document) {
		super("moveToRangeStart");
		if (document != null) {
			this.document = new WeakReference<>(document);
		}
	}
	
	@Override
	public void begin(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.begin(tagName, attributes, reader);
	}

}
