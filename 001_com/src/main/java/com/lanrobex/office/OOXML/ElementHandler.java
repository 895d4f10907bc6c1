package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one element met by OOXMLSaxReader. The reader calls startElement when the element
 * starts (the handler is then pushed), onChildElement for each child, characters for its text and
 * endElement(reader, name) when it ends, which calls the endElement(reader) hook and pops the
 * handler. A handler is named by a tag and the id of its namespace (see PrefixMapping); with id 0
 * the tag is matched in the namespace the reader reads (getRootNamespace).
 */
public abstract class ElementHandler {

	protected int namespaceId;
	protected String tagName;

	public ElementHandler() {
		this(0, null);
	}

	public ElementHandler(String tagName) {
		this(0, tagName);
	}

	public ElementHandler(int namespaceId, String tagName) {
		this.namespaceId = namespaceId;
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	/**
	 * True when qName is this handler's tag in its namespace. A handler without a tag takes any
	 * element.
	 */
	public boolean canHandle(String qName, OOXMLSaxReader reader) {
		if (getTagName() == null) {
			return true;
		}
		return tagMatches(qName, getTagName(), reader, getNamespace(reader));
	}

	/**
	 * The binding of this handler's namespace in the current scopes, or null when the document
	 * doesn't declare it.
	 */
	protected NamespaceBinding getNamespace(OOXMLSaxReader reader) {
		return namespaceId == 0 ? reader.getRootNamespace() : reader.findNamespaceById(namespaceId);
	}

	/**
	 * With a binding, qName must be its prefix followed by the expected tag ("w:" + "p"). Without
	 * one (the namespace is not declared), only the local parts are compared.
	 */
	public static boolean tagMatches(String qName, String expected, OOXMLSaxReader reader,
			NamespaceBinding ns) {
		if (ns != null) {
			String prefix = ns.getPrefix();
			return qName.length() == prefix.length() + expected.length() && qName.startsWith(prefix)
					&& qName.endsWith(expected);
		}
		return localPart(qName).equals(expected);
	}

	/** The part of a qName after its prefix. */
	public static String localPart(String qName) {
		int colon = qName.indexOf(':');
		return colon < 0 ? qName : qName.substring(colon + 1);
	}

	/**
	 * qName without its prefix when the prefix is the one of this handler's namespace; other
	 * names come back whole, so they match no local name of this namespace.
	 */
	public String getLocalName(String qName, OOXMLSaxReader reader) {
		NamespaceBinding ns = getNamespace(reader);
		return ns != null ? stripNamespace(qName, ns) : localPart(qName);
	}

	/**
	 * qName without the prefix of ns; a name in another namespace comes back whole, a null ns
	 * leaves the local part.
	 */
	public String stripNamespace(String qName, NamespaceBinding ns) {
		if (ns == null) {
			return localPart(qName);
		}
		String prefix = ns.getPrefix();
		if (qName.startsWith(prefix) && qName.indexOf(':', prefix.length()) < 0) {
			return qName.substring(prefix.length());
		}
		return qName;
	}

	/** The value of the attribute named name, or null. */
	public String getAttribute(Attributes attributes, String name, OOXMLSaxReader reader) {
		String value = attributes.getValue(name);
		if (value == null) {
			// an attribute written with the element's own prefix ("w:val")
			NamespaceBinding ns = getNamespace(reader);
			if (ns != null) {
				value = attributes.getValue(ns.getPrefix() + name);
			}
		}
		return value;
	}

	/** Called when the element starts, before it is pushed. */
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
	}

	/** Called for each child element; skips it unless a subclass hands it on. */
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		reader.skipElement();
	}

	/** Starts child on the element name and makes it the current handler. */
	public void startChild(ElementHandler child, OOXMLSaxReader reader, String name,
			Attributes attributes) throws SAXException {
		child.startElement(name, attributes, reader);
		reader.pushHandler(child);
	}

	/** Text of the element; ignored unless a subclass takes it. */
	public void characters(OOXMLSaxReader reader, char[] ch, int start, int length)
			throws SAXException {
	}

	/** Called by the reader when the element ends: runs the endElement hook, then pops. */
	public void endElement(OOXMLSaxReader reader, String name) throws SAXException {
		endElement(reader);
		reader.popHandler();
	}

	/** Called when the element ends, before the handler is popped. */
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
	}

	/** Whether xmlns attributes of the children open new namespace scopes. */
	public boolean acceptsNamespaceDeclarations() {
		return true;
	}
}
