package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Base of the handlers the XML parsers keep on their stack: one handler per open element. The
 * parser calls readAttributes once and getChild for each child element. Subclasses override the
 * hook of their choice under any of its names; each name hands on to the next, and the last one
 * refuses the child, as the generated handlers do for an element they don't know.
 */
public abstract class ElementHandler {

	public void readAttributes(Attributes attributes) {
		parseAttributes(attributes);
	}

	/** Reads nothing: an element without attributes. */
	public void parseAttributes(Attributes attributes) {
	}

	public ElementHandler getChild(String uri, String localName) {
		return createChild(uri, localName);
	}

	public ElementHandler createChild(String uri, String localName) {
		return startChildNs(uri, localName);
	}

	public ElementHandler startChildNs(String uri, String localName) {
		return startChild(uri, localName);
	}

	public ElementHandler startChild(String uri, String localName) {
		return createChildElement(uri, localName);
	}

	public ElementHandler createChildElement(String uri, String localName) {
		return createChild(localName);
	}

	public ElementHandler createChild(String localName) {
		return startChild(localName);
	}

	public ElementHandler startChild(String localName) {
		return parseChild(localName);
	}

	public ElementHandler parseChild(String localName) {
		return readChild(localName);
	}

	public ElementHandler readChild(String localName) {
		return childElement(localName);
	}

	public ElementHandler childElement(String localName) {
		return getChildHandler(localName);
	}

	public ElementHandler getChildHandler(String localName) {
		throw new RuntimeException("Element '" + getClass().getSimpleName() + "' sholdn't have child element '" + localName + "'!");
	}

	/**
	 * Character data of a TextAppendable element; SAX may deliver it in pieces.
	 */
	public void appendText(String text) {
		append(text);
	}

	public void append(String text) {
		setText(text);
	}

	/** Ignores the text: only the text elements keep it. */
	public void setText(String text) {
	}

	/**
	 * True when the child's namespace is the expected one. A child asked for by its local name
	 * alone (no namespace known) is taken to be in it.
	 */
	protected boolean isNamespace(String expected, String uri) {
		return uri == null || expected.equals(uri);
	}
}
