package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

/**
 * "grpFill": the shape takes the fill of its group, given as fill type 9 (the background fill).
 */
public class GrpFillElement extends ElementHandler {

	protected FillConsumer consumer;

	public GrpFillElement(FillConsumer consumer) {
		super(null);
		this.consumer = consumer;
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader)
			throws OOXMLException {
		FillStyle fillStyle = new FillStyle();
		fillStyle.fillType = 9;
		consumer.consumeFill(fillStyle);
	}
}
