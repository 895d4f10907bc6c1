/*
 * Reads the required integer thresh attribute of a childless effect element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BiLevelEffect extends ElementHandler {
	public int threshold;

	public BiLevelEffect() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		// A missing thresh reaches parseInt as null and throws NumberFormatException; "50000" sets
		// 50000.
		this.threshold = Integer.parseInt(attributes.getValue("thresh"));
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_BiLevelEffect' sholdn't have child element '" + localName + "'!");
	}
}
