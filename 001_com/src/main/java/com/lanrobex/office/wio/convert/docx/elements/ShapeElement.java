/*
 * Watches a shape element for its imagedata child. Only that child is routed to one
 * ImageDataElement, which is created once per ShapeElement and reused. Every other child is
 * skipped.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeElement extends ElementHandler {

	protected ImageDataElement imageData;
	
	public ShapeElement(ImageDataElement.ImageIdListener listener) {
		super(-5, "shape");
		// The listener passes through to the imagedata handler; the shape itself reads no
		// attributes.
		imageData = new ImageDataElement(listener); 
	}
	
	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader xmlr) throws OOXMLException {
		super.startElement(name, attributes, xmlr);
	}

	@Override
	public void onChildElement(OOXMLSaxReader xmlr, String name, Attributes attributes) throws SAXException {
		// Takes the child's local name by stripping the prefix of namespace -5, then compares it
		// exactly with "imagedata".
		String itemId = stripNamespace(name, xmlr.findNamespaceById(-5));
		
		if (itemId.compareTo("imagedata") == 0) {
			startChild(imageData, xmlr, name, attributes);
		} else {
			xmlr.skipElement();
		}		
	}
}
