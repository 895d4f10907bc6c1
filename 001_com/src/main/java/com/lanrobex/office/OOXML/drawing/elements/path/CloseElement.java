/*
 * Adds path command 1, with no arguments, to the shared PathBuilder when a close element starts.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.PathBuilder;

import org.xml.sax.Attributes;

public class CloseElement extends ElementHandler {
	PathBuilder pathBuilder;

	public CloseElement(PathBuilder pathBuilder) {
		super(null);
		this.pathBuilder = pathBuilder;
	}

	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader reader) throws OOXMLException {
		pathBuilder.addCommand(1, null);
		super.startElement(name, attrs, reader);
	}
}
