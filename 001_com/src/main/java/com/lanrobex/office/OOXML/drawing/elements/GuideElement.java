/*
 * Reports a shape guide as soon as its gd element starts: the name and fmla attributes go to the
 * listener unchanged, as strings.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;

/**
 * "gd": a shape guide, its name and formula handed to the listener.
 */
public class GuideElement extends ElementHandler {

	public interface Listener {
		void onGuide(String name, String formula);
	}

	protected Listener listener;

	public GuideElement(Listener listener) {
		super(-1000, "gd");
		this.listener = listener;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		// Both arguments are what getAttribute returns, and the formula text is not parsed here.
		listener.onGuide(getAttribute(attributes, "name", reader), getAttribute(attributes, "fmla", reader));
	}
}
