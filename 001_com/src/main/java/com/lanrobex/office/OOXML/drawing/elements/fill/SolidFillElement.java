/*
 * Reports a solid fill as a new FillStyle of type 0 as soon as the element starts, with no colour
 * set and no attributes read. The empty tag table maps no child elements, so nothing inside the
 * element adds to that style.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class SolidFillElement extends TagSequenceHandler {
	public SolidFillElement(FillConsumer consumer) {
		super(null);
		this.consumer = consumer;
		tags = new TagDescriptor[]{
			// No children
		};
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// A new style is made for each element, and it is delivered before the base startElement
		// runs.
		FillStyle fillStyle = new FillStyle();
		fillStyle.fillType = 0;
		consumer.consumeFill(fillStyle);
		super.startElement(name, attr, reader);
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	private FillConsumer consumer;
}
