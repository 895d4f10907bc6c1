/*
 * Reports a pattern fill as a new FillStyle of type 1, delivered when the element starts. No
 * attributes are read, and the empty tag table maps no child elements, so the delivered style
 * carries only its type.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class PatternFillElement extends TagSequenceHandler {
	public PatternFillElement(FillConsumer consumer) {
		super(null);
		this.consumer = consumer;
		tags = new TagDescriptor[]{
			// No children
		};
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// A new style is made on each start, so earlier consumers never see later changes.
		FillStyle fillStyle = new FillStyle();
		fillStyle.fillType = 1;
		consumer.consumeFill(fillStyle);
		super.startElement(name, attr, reader);
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	private FillConsumer consumer;
}
