package com.lanrobex.office.OOXML;

import org.xml.sax.SAXException;

/**
 * Told of the end tags that reach a ContainerElementHandler while it is on the container's stack;
 * it pops itself when the element it waits for ends.
 */
public interface EndElementCallback {
	void onEndElement(OOXMLSaxReader reader, String qName) throws SAXException;
}
