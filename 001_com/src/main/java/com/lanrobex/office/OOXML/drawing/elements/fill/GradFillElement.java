/*
 * Builds one gradient FillStyle per gradient-fill element and hands it to the FillConsumer when
 * the element closes. startElement creates a fresh style, so one handler instance can be reused
 * for successive elements. Each stop in the stop list goes through GradientStopElement and back
 * into addGradientStop. A linear child sets the angle, and a path child sets the fill type and
 * attaches a handler that writes the fill-to rectangle into the same style. Colour lookups are
 * delegated to the host's theme.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OptionalChildHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SingleChildHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.elements.FillToRectHandler;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GradFillElement extends TagSequenceHandler implements GradientStopElement.GradientHost {
	public GradFillElement(FillConsumer host) {
		super(-1000, "gradFill");
		this.host = host;
		TagDescriptor gsList = new StyleRef("gsLst", new OptionalChildHandler("gs", new GradientStopElement(this)));
		tags = new TagDescriptor[]{
			gsList
		};
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// The style is replaced for each element, and its type stays 7 unless a path child changes
		// it.
		fillStyle = new FillStyle();
		fillStyle.fillType = 7;
		String aId = getAttribute(attr, "rotWithShape", reader);
		if (aId != null) fillStyle.rotateWithShape = BooleanAttribute.parseBoolean(aId);
		super.startElement(name, attr, reader);
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// Delivered only at the end, so every stop, angle and rectangle parsed from children is
		// already in the style.
		host.consumeFill(fillStyle);
		super.endElement(reader);
	}

	@Override
	public void addGradientStop(int position, Color color) {
		// Positions and colours are appended in document order, so the two lists stay parallel by
		// index.
		fillStyle.gradientPositions.add(position);
		fillStyle.gradientColors.add(color);
	}

	@Override
	public Color resolveColor(String name) {
		return host.getTheme().getColor(name);
	}

	@Override
	public Theme2 getTheme() {
		return host.getTheme();
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String namespaceURI, Attributes attr) throws SAXException {
		String childName = getLocalName(namespaceURI, reader);
		if (childName.compareTo("lin") == 0) {
			parseLinear(reader, attr);
			reader.skipElement();
		} else if (childName.compareTo("path") == 0) {
			parsePath(reader, attr);
			// The fill-to rectangle handler writes through FillRectListener into the current
			// fillStyle, so it must run after startElement has created that style.
			startChild(new SingleChildHandler(-1000, "fillToRect", new FillToRectHandler(-1000, "fillToRect", new FillRectListener())), reader, namespaceURI, attr);
		}
		super.onChildElement(reader, namespaceURI, attr);
	}

	private void parseLinear(OOXMLSaxReader reader, Attributes atts) {
		String attval = getAttribute(atts, "ang", reader);
		if (attval != null) {
			// A non-numeric angle throws NumberFormatException.
			int angle = Integer.parseInt(attval);
			// 60000ths of a degree to 16.16 fixed-point degrees
			angle = (int)(((long) angle << 11) / 1875L);
			// The stored angle is negated, so 90 degrees is kept as -5898240.
			fillStyle.angle = -angle;
		}
	}

	private void parsePath(OOXMLSaxReader reader, Attributes atts) {
		String attval = getAttribute(atts, "path", reader);
		// A missing path attribute counts the same as rect or circle.
		if (attval == null || attval.equals("rect") || attval.equals("circle")) {
			fillStyle.fillType = 4;
		} else {
			fillStyle.fillType = 6;
		}
	}

	FillStyle fillStyle;

	private FillConsumer host;

	/**
	 * Copies the four rectangle edges unchanged into the current fillStyle of the enclosing
	 * element.
	 */
	protected class FillRectListener implements FillToRectHandler.Listener {
		@Override
		public void onFillToRect(int l, int t, int r, int b) {
			fillStyle.fillLeft = l;
			fillStyle.fillTop = t;
			fillStyle.fillRight = r;
			fillStyle.fillBottom = b;
		}
	}
}
