/*
 * A leaf handler that parses its val attribute as a long and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class IntElement extends ElementHandler {

	public long value;

	public void readAttributes(Attributes attributes) {
		// The lookup uses an empty namespace URI and the local name val; if the attribute is
		// absent, parseLong throws NumberFormatException.
		value = Long.parseLong(attributes.getValue("","val"));
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_UnsignedInt' sholdn't have child element '" + uri
						+ "'!");
	}

}
