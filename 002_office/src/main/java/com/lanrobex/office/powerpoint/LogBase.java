/*
 * Reads a logarithmic base from the val attribute and rejects any child. There is no null check,
 * so a missing val throws NullPointerException from Double.parseDouble.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_LogBase
 */
public class LogBase extends ElementHandler {

	public double base;

	@Override
	public void readAttributes(Attributes attributes) {

		String val;

		val = attributes.getValue("", "val");
		this.base = Double.parseDouble(val);

	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_LogBase' sholdn't have child element '" + localName + "'!");
	}

}
