/*
 * Reads the optional rad attribute as a long, keeping 0 when it is absent; children throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaOutsetEffect extends ElementHandler {
	public long radius;

	public AlphaOutsetEffect() {
		this.radius = 0L;
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		final String rad = attributes.getValue("rad");
		if (rad != null) {
			// Parsed as a long, so a value beyond int range such as 3000000000 still fits;
			// non-numeric text throws NumberFormatException.
			this.radius = Long.parseLong(rad);
		}
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaOutsetEffect' sholdn't have child element '" + localName + "'!");
	}
}
