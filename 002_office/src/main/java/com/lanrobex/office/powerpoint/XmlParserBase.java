package com.lanrobex.office.powerpoint;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a tree of ElementHandlers: stack holds the open elements, root the
 * handler of the document element.
 */
public abstract class XmlParserBase extends DefaultHandler {
	protected Stack stack;
	protected ElementHandler root;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		handleStartElement(uri, localName, qName, attributes);
	}

	public abstract void handleStartElement(String uri, String localName, String qName, Attributes attributes);

	public ElementHandler getRoot() {
		return root;
	}
}
