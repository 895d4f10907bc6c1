/*
 * Builds a LineStyle2 from an ln element. startElement makes a fresh style and reads its width and
 * compound type. onChildElement adds the dash type, and the colour arrives through a
 * SolidColorElement that reports back to consumeFill. endElement hands the finished style to the
 * consumer. Because these steps share the line field, each ln gets its own object.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;
import com.lanrobex.office.OOXML.drawing.elements.fill.SolidColorElement;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.LineStyle2;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "ln": width (w, in EMU), compound type (cmpd), dash (prstDash) and the colour of its solidFill;
 * handed to the consumer when the element ends.
 */
public class LineElement extends ElementHandler implements FillConsumer {

	/**
	 * A value's position in these arrays is the number stored in the style: cmpd="dbl" gives 1 and
	 * prstDash="lgDash" gives 5.
	 */
	static final String[] COMPOUND_TYPES = { "sng", "dbl", "thickThin", "thinThick", "tri" };
	static final String[] DASH_TYPES = { "solid", "sysDash", "sysDot", "dash", "dashDot", "lgDash",
			"lgDashDot", "lgDashDotDot" };

	protected LineConsumer consumer;
	protected LineStyle2 line;

	public LineElement(LineConsumer consumer) {
		super(-1000, "ln");
		this.consumer = consumer;
	}

	/**
	 * Linear search; an unknown value or null gives -1, the same as the style's unset default.
	 */
	static int indexOf(String[] names, String value) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(value))
				return i;
		}
		return -1;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		line = new LineStyle2();
		String w = getAttribute(attributes, "w", reader);
		if (w != null)
			line.width = Integer.parseInt(w);
		String cmpd = getAttribute(attributes, "cmpd", reader);
		if (cmpd != null)
			line.compoundType = indexOf(COMPOUND_TYPES, cmpd);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		String local = getLocalName(name, reader);
		if (local.equals("solidFill")) {
			startChild(new SolidColorElement(this), reader, name, attributes);
		} else {
			if (local.equals("prstDash"))
				line.dashType = indexOf(DASH_TYPES, getAttribute(attributes, "val", reader));
			reader.skipElement();
		}
	}

	@Override
	public void consumeFill(FillStyle fillStyle) {
		// Only the fill's secondaryColor is kept; the other FillStyle fields are dropped.
		line.color = fillStyle.secondaryColor;
	}

	@Override
	public Theme2 getTheme() {
		return consumer.getTheme();
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		consumer.consumeLine(line);
	}
}
