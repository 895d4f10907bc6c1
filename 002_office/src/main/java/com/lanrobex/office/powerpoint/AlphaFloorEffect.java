/*
 * Accepts an effect element with no attributes and no stored state; every child tag is rejected
 * with a RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaFloorEffect extends ElementHandler {
	public AlphaFloorEffect() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaFloorEffect' sholdn't have child element '" + localName + "'!");
	}
}
