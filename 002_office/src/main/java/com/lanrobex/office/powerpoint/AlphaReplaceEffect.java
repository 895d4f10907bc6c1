/*
 * Reads the required integer a attribute of a childless effect element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaReplaceEffect extends ElementHandler {
	public AlphaReplaceEffect() {
		this.alpha = 0;
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		// A missing a attribute reaches parseInt as null and throws NumberFormatException; once
		// this runs, the constructor's 0 is never kept.
		this.alpha = Integer.parseInt(attributes.getValue("a"));
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaReplaceEffect' sholdn't have child element '" + localName + "'!");
	}
	public int alpha;
}
