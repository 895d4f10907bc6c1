package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A ratio (a:sx, a:sy of a view's scale): numerator n over denominator d.
 */
public class ScaleValue extends ElementHandler {
	public long numerator;
	public long denominator;

	@Override
	public void parseAttributes(Attributes attributes) {
		numerator = Long.parseLong(attributes.getValue("n"));
		denominator = Long.parseLong(attributes.getValue("d"));
	}
}
