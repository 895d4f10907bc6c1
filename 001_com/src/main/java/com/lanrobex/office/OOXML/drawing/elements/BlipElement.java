/*
 * Handles a blip element. On start it reads the embed relationship id, using the prefix of the
 * namespace registered under id -200, and asks the image source to load that image. Every child
 * element is skipped.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.ImageSource;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlipElement extends ElementHandler {
	private ImageSource source;
	public BlipElement(ImageSource source) {
		super (-1000, "blip");
		this.source=source;
	}

	@Override
	public void startElement(String name, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, attributes, reader);
		// The prefix is looked up per element because the document decides which prefix the
		// namespace gets.
		String prefix = reader.findNamespaceById(-200).getPrefix();

		String relId=attributes.getValue(prefix+"embed");
		// Without an embed attribute no image is loaded.
		if (relId!=null)
			source.loadImage(relId);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName,
			Attributes attributes) throws SAXException {
		reader.skipElement();
	}

}
