/*
 * Reads one int from the attribute with empty namespace and empty name, and rejects child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PositionOffsetTypeElement extends ElementHandler {

	public int value;

	@Override
	public void readAttributes(Attributes attributes) {
		// The attribute is required: null or non-decimal text makes Integer.parseInt throw
		// NumberFormatException.
		value = Integer.parseInt(attributes.getValue("", ""));
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '"
				+ name + "'!");
		
	}
}
