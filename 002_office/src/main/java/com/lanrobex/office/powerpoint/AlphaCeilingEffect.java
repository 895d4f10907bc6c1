/*
 * Parses an attribute-less leaf effect element that stores nothing; any child element throws a
 * RuntimeException naming the unexpected tag.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaCeilingEffect extends ElementHandler {
	public AlphaCeilingEffect() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaCeilingEffect' sholdn't have child element '" + localName + "'!");
	}
}
