package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A rectangle given by its four edge offsets in thousandths of a percent (a:fillRect, a:srcRect,
 * a:tileRect, a:fillToRect); an absent edge is 0.
 */
public class FillRect extends ElementHandler {
	public int left;
	public int top;
	public int right;
	public int bottom;

	@Override
	public void parseAttributes(Attributes atts) {
		left = edge(atts.getValue("l"));
		top = edge(atts.getValue("t"));
		right = edge(atts.getValue("r"));
		bottom = edge(atts.getValue("b"));
	}

	private static int edge(String value) {
		return value != null ? Integer.parseInt(value) : 0;
	}
}
