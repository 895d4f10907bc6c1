package com.lanrobex.office.OOXML;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Hands each child to the handler registered for its local name in its namespace: handlers maps
 * a namespace id to the handlers of that namespace by local name. Other children are skipped.
 */
public class NamespaceDispatcher extends ElementHandler {

	protected HashMap<Integer, HashMap<String, ElementHandler>> handlers =
			new HashMap<Integer, HashMap<String, ElementHandler>>();

	public NamespaceDispatcher(String tagName) {
		super(tagName);
	}

	public NamespaceDispatcher(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		for (Map.Entry<Integer, HashMap<String, ElementHandler>> entry : handlers.entrySet()) {
			NamespaceBinding ns = reader.findNamespaceById(entry.getKey());
			if (ns == null) {
				continue;
			}
			String prefix = ns.getPrefix();
			if (name.startsWith(prefix) && name.indexOf(':', prefix.length()) < 0) {
				ElementHandler handler = entry.getValue().get(name.substring(prefix.length()));
				if (handler != null) {
					startChild(handler, reader, name, attributes);
					return;
				}
			}
		}
		reader.skipElement();
	}
}
