/*
 * Reports a path point as soon as its pt element starts. The x and y attribute strings go to the
 * listener unparsed, so a guide name and a number arrive the same way.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;

/**
 * "pt": hands its x and y (numbers or guide names) to the listener.
 */
public class PtHandler extends ElementHandler {

	public interface Listener {
		void onPoint(String x, String y);
	}

	protected Listener listener;

	public PtHandler(Listener listener) {
		super(-1000, "pt");
		this.listener = listener;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		listener.onPoint(getAttribute(attributes, "x", reader), getAttribute(attributes, "y", reader));
	}
}
