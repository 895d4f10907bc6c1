package com.lanrobex.office.powerpoint;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a tree of ElementHandlers: stack holds the open elements, root the
 * handler of the document element. A part parser either handles start elements itself or names
 * its root handler in createRoot.
 */
public abstract class XmlParserBase extends DefaultHandler implements PartData {
	protected Stack stack = new Stack();
	protected ElementHandler root;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		handleStartElement(uri, localName, qName, attributes);
	}

	/**
	 * Pushes one handler per element. The first element becomes the root, made by createRoot;
	 * every later one is made by its parent.
	 */
	public void handleStartElement(String uri, String localName, String qName, Attributes attributes) {
		String name = localName(localName, qName);
		if ("".equals(name))
			return;
		ElementHandler handler;
		if (stack.isEmpty()) {
			if (root != null)
				throw new RuntimeException("What happen?");
			handler = createRoot(name);
			if (handler == null)
				throw new RuntimeException(name);
			root = handler;
		} else {
			handler = ((ElementHandler) stack.peek()).getChild(uri, name);
		}
		stack.push(handler);
		handler.readAttributes(attributes);
	}

	/** The handler of a root element of this name, or null when the part can't start with it. */
	protected ElementHandler createRoot(String name) {
		return null;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!"".equals(localName(localName, qName)))
			stack.pop();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (!stack.isEmpty() && stack.peek() instanceof TextAppendable)
			((TextAppendable) stack.peek()).appendText(new String(ch, start, length));
	}

	private static String localName(String localName, String qName) {
		if (localName != null && !"".equals(localName))
			return localName;
		return qName == null ? "" : qName.substring(qName.indexOf(':') + 1);
	}

	public ElementHandler getRoot() {
		return root;
	}

	public ElementHandler getBody() {
		return root;
	}
}
