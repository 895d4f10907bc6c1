/*
 * Handles an lnRef element. startElement copies the theme's line style for idx, converted to a
 * 0-based index, into the host. The inherited colour handling then sets the copy's colour through
 * setDefaultColor, and endElement passes the copy to the consumer. The host holds the style
 * between these calls.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.LineStyle2;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

/**
 * "lnRef": the theme's line style number idx (from 1), coloured by the colour inside it, handed to
 * the consumer when the element ends.
 */
public class LineRefElement extends ColorElement {

	public static class LineRefHost implements ColorHost {
		LineStyle2 line;
		LineConsumer consumer;

		public LineRefHost(LineConsumer consumer) {
			this.consumer = consumer;
		}

		@Override
		public void setDefaultColor(String ref, Color c) {
			// Without an idx there is no style, and the colour is dropped.
			if (line != null)
				line.color = c;
		}

		@Override
		public Color resolveColor(String name) {
			return consumer.getTheme().getColor(name);
		}

		@Override
		public Theme2 getTheme() {
			return consumer.getTheme();
		}
	}

	public LineRefElement(LineConsumer consumer) {
		super(new LineRefHost(consumer));
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		LineRefHost h = (LineRefHost) host;
		String idx = getAttribute(attributes, "idx", reader);
		// Copying keeps the theme's own style from being recoloured; idx="2" reads
		// getLineStyle(1).
		h.line = idx != null ? h.getTheme().getLineStyle(Integer.parseInt(idx) - 1).copy() : null;
		super.startElement(name, attributes, reader);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		LineRefHost h = (LineRefHost) host;
		if (h.line != null)
			h.consumer.consumeLine(h.line);
	}
}
