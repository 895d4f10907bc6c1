/*
 * Reads three required integer attributes, h, s and l, into hue, saturation and luminance, and
 * accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ByHslColorTransform extends ElementHandler {

	public int hue;
	public int saturation;
	public int luminance;
	
	public ByHslColorTransform() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// All three attributes are required: a missing one makes Integer.parseInt(null) throw
		// NumberFormatException.
		String a_hue = attributes.getValue("h");
		hue = Integer.parseInt(a_hue);
		String a_saturation = attributes.getValue("s");
		saturation = Integer.parseInt(a_saturation);
		String a_luminance = attributes.getValue("l");
		luminance = Integer.parseInt(a_luminance);
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		throw new RuntimeException("Element 'CT_TLByHslColorTransform' sholdn't have child element '" + name + "'!");
	}

}
