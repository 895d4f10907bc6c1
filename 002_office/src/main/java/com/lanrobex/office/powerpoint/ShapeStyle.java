package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Handler for a chart space's style (c:style): the number, 1 to 48, of the built-in chart style
 * that colours its parts; 2 where the attribute is absent.
 */
public class ShapeStyle extends ElementHandler {

	public int value = 2;

	@Override
	public void readAttributes(Attributes attributes) {
		String val = attributes.getValue("", "val");
		if (val != null) {
			value = Integer.parseInt(val);
		}
	}
}
