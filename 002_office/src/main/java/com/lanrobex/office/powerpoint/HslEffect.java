/*
 * Parse handler for an HSL effect: reads the optional hue, sat and lum attributes as integers,
 * each defaulting to 0 when absent, and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HslEffect extends ElementHandler {
	public int hue = 0;

	public int saturation = 0;

	public int luminance = 0;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("hue");
		// A value that is present but not an integer throws NumberFormatException.
		if (tempString != null) {
			hue = Integer.parseInt(tempString);
		}

		tempString = atts.getValue("sat");
		if (tempString != null) {
			saturation = Integer.parseInt(tempString);
		}

		tempString = atts.getValue("lum");
		if (tempString != null) {
			luminance = Integer.parseInt(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		// Any child element at all throws a RuntimeException.
		throw new RuntimeException(
				"Element 'CT_HSLEffect' sholdn't have child element '" + name
						+ "'!");
	}
}
