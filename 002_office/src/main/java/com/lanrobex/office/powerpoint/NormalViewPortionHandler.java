/*
 * Holds the size and autoAdjust flag of one normal-view portion element and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NormalViewPortionHandler extends ElementHandler {

	public int size;
	public boolean autoAdjust;

	public NormalViewPortionHandler() {
		autoAdjust = true;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("sz");
		// sz is parsed unconditionally, so an element without it makes Integer.parseInt throw
		// NumberFormatException.
		size = Integer.parseInt(value);
		value = attributes.getValue("autoAdjust");
		if (value != null)
			autoAdjust = Boolean.parseBoolean(value) || "1".equals(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_NormalViewPortion' sholdn't have child element '" + localName + "'!");
	}
	
}
