/*
 * Sets the text builder's autofit flag from a bodyPr element. The flag is cleared when the element
 * starts and set again only if a child's local name equals DrawingTags.NORM_AUTOFIT. A body with
 * no such child, or with any other autofit child, leaves it false.
 */
package com.lanrobex.office.OOXML.drawing.elements.text;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.DrawingTags;
import com.lanrobex.office.OOXML.drawing.TextBuilder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "bodyPr": text fits its shape (autofit) unless the body says noAutofit or spAutoFit.
 */
public class TextBodyPrElement extends ElementHandler {

	protected TextBuilder textBuilder;

	public TextBodyPrElement(TextBuilder textBuilder) {
		super(-1000, "bodyPr");
		this.textBuilder = textBuilder;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		textBuilder.setAutoFit(false);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		if (DrawingTags.NORM_AUTOFIT.equals(getLocalName(name, reader)))
			textBuilder.setAutoFit(true);
		// Every child is skipped after the check, so nothing nested in it is read.
		reader.skipElement();
	}
}
