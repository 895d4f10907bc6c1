package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Accepts no attributes and rejects every child element.
 */
public class NullValue extends ElementHandler {
	@Override
	public void readAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_Null' sholdn't have child element '" + localName + "'!");
	}
}
