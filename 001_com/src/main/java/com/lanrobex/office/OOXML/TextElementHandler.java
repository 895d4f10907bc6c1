package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element whose text is wanted whole: the pieces SAX delivers are gathered and handed to
 * onText when the element ends. Child elements are skipped.
 */
public abstract class TextElementHandler extends ElementHandler {

	protected StringBuilder text = new StringBuilder();

	public TextElementHandler(String tagName) {
		super(tagName);
	}

	public TextElementHandler(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}

	/** Receives the text of the element when it ends. */
	protected abstract void onText(String content, OOXMLSaxReader reader) throws OOXMLException;

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		text.setLength(0);
	}

	@Override
	public void characters(OOXMLSaxReader reader, char[] ch, int start, int length)
			throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		onText(text.toString(), reader);
	}
}
