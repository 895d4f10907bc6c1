/*
 * Hands the text of an instrText element to startField on the parse context, which is held weakly.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TextElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

public class InstrTextHandler extends TextElementHandler {

	protected WeakReference<DocxParseContext> document;
	
	public InstrTextHandler(DocxParseContext document) {
		super("instrText");
		if (document != null) {
			this.document = new WeakReference<>(document);
		}
	}

	@Override
	protected void onText(String content, OOXMLSaxReader reader)
			throws OOXMLException {
		// TextElementHandler calls onText with the element's text, so each instrText element leads
		// to one call of startField.
		document.get().startField(content);
	}

}
