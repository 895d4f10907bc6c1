/*
 * Reads the r, g and b attributes as required integers into red, green and blue; child elements
 * are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ByRgbColorTransform extends ElementHandler {

	public int red;
	public int green;
	public int blue;
	
	public ByRgbColorTransform() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// Any integer text is stored as parsed; a missing attribute or non-numeric text throws
		// NumberFormatException.
		String a_red = attributes.getValue("r");
		red = Integer.parseInt(a_red);
		String a_green = attributes.getValue("g");
		green = Integer.parseInt(a_green);
		String a_blue = attributes.getValue("b");
		blue = Integer.parseInt(a_blue);
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		throw new RuntimeException("Element 'CT_TLByRgbColorTransform' sholdn't have child element '" + name + "'!");
	}

}
