/*
 * Turns a picture fill into a FillStyle of type 3 that is created at start and delivered at end.
 * All instances pass one shared static DrawingContext to BlipFillElement, which parses the
 * element's content in between.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.DrawingContext;
import com.lanrobex.office.OOXML.drawing.elements.BlipFillElement;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class PictureFillElement extends BlipFillElement {
	/**
	 * Static, so every PictureFillElement shares this single context.
	 */
	static DrawingContext context = new DrawingContext();
	
	public PictureFillElement(FillConsumer consumer) {
		super(context);
		this.consumer = consumer;
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		fillStyle = new FillStyle();
		fillStyle.fillType = 3;
		super.startElement(name, attr, reader);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// Sent after the whole element has been read but before the base class finishes its own
		// end handling.
		consumer.consumeFill(fillStyle);
		super.endElement(reader);
	}

	FillStyle fillStyle;

	private FillConsumer consumer;
}
