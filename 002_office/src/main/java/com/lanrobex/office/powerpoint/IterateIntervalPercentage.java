/*
 * Reads the required val attribute as an int value and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class IterateIntervalPercentage extends ElementHandler {

	public int value;
	
	public IterateIntervalPercentage() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_value = attributes.getValue("val");
		// A missing or non-integer val makes Integer.parseInt throw NumberFormatException.
		value = Integer.parseInt(a_value);
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		throw new RuntimeException("Element 'CT_TLIterateIntervalPercentage' sholdn't have child element '" + name + "'!");
	}

}
