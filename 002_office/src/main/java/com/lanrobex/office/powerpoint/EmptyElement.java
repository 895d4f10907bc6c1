/*
 * Handles an element that must have no children and reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_Empty complex type.
 */
public class EmptyElement extends ElementHandler {

	public EmptyElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		// Any child at all is rejected, whatever its name.
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '"
				+ qName + "'!");
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
