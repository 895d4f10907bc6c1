/*
 * Holds the x and y attribute strings of a leaf element and rejects any child element by throwing
 * a RuntimeException that names the tag.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AdjPoint2D extends ElementHandler {
	public String x;
	public String y;

	public AdjPoint2D() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		final String x = attributes.getValue("x");
		// A missing x or y attribute yields null from getValue, and new String then throws
		// NullPointerException, so both attributes are required.
		this.x = new String(x);
		final String y = attributes.getValue("y");
		this.y = new String(y);
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AdjPoint2D' sholdn't have child element '" + localName + "'!");
	}
}
