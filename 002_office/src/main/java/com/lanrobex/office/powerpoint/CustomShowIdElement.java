/*
 * Stores the id attribute of a custom show reference and allows no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_CustomShowId complex type.
 */
public class CustomShowIdElement extends ElementHandler {
	public long id;

	@Override
	public ElementHandler parseChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_CustomShowId' sholdn't have child element '"
						+ qName + "'!");
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		// Long.parseLong throws NumberFormatException when id is missing or not numeric.
		id = Long.parseLong(attributeMap.getValue("id"));
	}
}
