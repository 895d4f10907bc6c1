/*
 * Reports an empty fill by giving the consumer a new FillStyle of type -1 when the element starts,
 * before the base handler runs.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class NoFillElement extends ElementHandler {
	public NoFillElement(FillConsumer parent) {
		super(null);
		consumer = parent;
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		FillStyle fillStyle = new FillStyle();
		// Only the type is set, and no attributes of the element are read.
		fillStyle.fillType = -1;
		consumer.consumeFill(fillStyle);
		super.startElement(name, attr, reader);
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	FillConsumer consumer;
}
