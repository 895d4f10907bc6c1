/*
 * Handles an AlternateContent element by setting the given element listener on the reader when the
 * element starts and clearing it when it ends. Choice children and any other unmatched children
 * are skipped. Only Fallback content is parsed, by a FallbackHandler that gets the same context
 * and listener.
 */
package com.lanrobex.office.wio.convert.docx.compatibility;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlternateContentHandler extends ElementHandler {

	protected OOXMLSaxReader.ElementListener listener;
	protected DocxContentSink context;

	/**
	 * Both fields stay null unless listener is non-null, and context is kept only when listener is
	 * also non-null.
	 */
	public AlternateContentHandler(DocxContentSink context,
			OOXMLSaxReader.ElementListener listener) {
		super(-10, "AlternateContent");
		if (listener != null) {
			this.listener = listener;
			if(context != null){
				this.context = context;
			}
		}
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		reader.clearListener();
	}

	@Override
	public void startElement(String ns, Attributes atts, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(ns, atts, reader);
		try {
			reader.setListener(listener);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String ns, Attributes attrs)
			throws SAXException {
		// Child names are resolved against the same namespace id given to the superclass.
		String tagName = stripNamespace(ns, reader.findNamespaceById(-10));
		if (tagName.compareTo("Choice") == 0) {
			reader.skipElement();
		} else if (tagName.compareTo("Fallback") == 0) {
			startChild(
					new FallbackHandler(context, listener), reader,
					ns, attrs);
		} else {
			reader.skipElement();
		}
	}

}
