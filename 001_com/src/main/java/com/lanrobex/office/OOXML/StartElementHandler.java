package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Takes the child elements of a ContainerElementHandler in its place.
 */
public interface StartElementHandler {
	void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes) throws SAXException;
}
