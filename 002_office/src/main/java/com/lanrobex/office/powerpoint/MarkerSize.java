/*
 * Reads a marker size from the optional val attribute and keeps 5 when it is absent. A non-integer
 * val throws NumberFormatException, and any child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_MarkerSize
 */
public class MarkerSize extends ElementHandler {

	public long size = 5;

	@Override
	public void readAttributes(Attributes attributes) {

		String val;

		val = attributes.getValue("", "val");
		if (val != null) {
			this.size = Long.parseLong(val);
		}

	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_MarkerSize' sholdn't have child element '" + localName + "'!");
	}

}
