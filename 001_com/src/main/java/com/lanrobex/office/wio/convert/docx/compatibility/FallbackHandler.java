/*
 * Handles a Fallback element the same way its AlternateContent parent does: the listener is set on
 * the reader at the start and cleared at the end. Only pict children are parsed, by a PictHandler
 * built with the shared context, the listener and a true flag, and every other child is skipped.
 */
package com.lanrobex.office.wio.convert.docx.compatibility;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.elements.PictHandler;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FallbackHandler extends ElementHandler {

	protected OOXMLSaxReader.ElementListener listener;
	protected DocxContentSink context;

	/**
	 * As in the parent handler, context is stored only when listener is non-null.
	 */
	public FallbackHandler(DocxContentSink context,
			OOXMLSaxReader.ElementListener listener) {
		super(-10, "Fallback");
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
	public void startElement(String ns, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(ns, attrs, reader);
		try {
			reader.setListener(listener);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String ns, Attributes attrs)
			throws SAXException {
		// Child names here are resolved with namespace id -1, not the -10 this handler registers
		// with.
		String tagName = stripNamespace(ns, reader.findNamespaceById(-1));
		if (tagName.compareTo("pict") == 0) {
			startChild(
					new PictHandler(context, listener, true), reader,
					ns, attrs);
		}else{
			reader.skipElement();
		}
	}
}
