/*
 * Forwards the character data inside a t element to the content sink's appendChars, one chunk at a
 * time as the reader delivers it.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

public class TextElement extends ElementHandler {
	/**
	 * Weak reference, so the sink must be kept alive elsewhere for the duration of parsing.
	 */
	protected WeakReference<DocxContentSink> sinkRef;

	public TextElement(DocxContentSink sink) {
		super("t");
		sinkRef = new WeakReference<DocxContentSink>(sink);
	}
	
	@Override
    public void characters(OOXMLSaxReader xmlr, char[] ch, int start, int length) throws OOXMLException {
    	sinkRef.get().appendChars(ch,start,length);
    }
}
