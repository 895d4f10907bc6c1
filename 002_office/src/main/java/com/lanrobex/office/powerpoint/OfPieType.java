/*
 * Reads the val attribute into value and keeps "pie" when val is absent. Any string is stored
 * without checking, and child elements throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_OfPieType
 */
public class OfPieType extends ElementHandler {

	public String value = "pie";

	@Override
	public void readAttributes(Attributes attributes) {

		String val;

		val = attributes.getValue("", "val");
		if (val != null) {
			this.value = new String(val);
		}

	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_OfPieType' sholdn't have child element '" + localName + "'!");
	}

}
