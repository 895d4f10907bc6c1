/*
 * Reads the required integer thresh attribute of a leaf effect element and rejects children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaBiLevelEffect extends ElementHandler {
	public AlphaBiLevelEffect() {
		this.threshold = 0;
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		// An absent thresh reaches parseInt as null and throws NumberFormatException, so the
		// constructor's 0 remains only if parseAttributes is never called.
		this.threshold = Integer.parseInt(attributes.getValue("thresh"));
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaBiLevelEffect' sholdn't have child element '" + localName + "'!");
	}
	public int threshold;
}
