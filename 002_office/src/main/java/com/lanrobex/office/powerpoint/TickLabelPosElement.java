/*
 * Stores a tick label position string from the val attribute and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TickLabelPosElement extends ElementHandler {

	/**
	 * Stays nextTo when the element carries no val attribute.
	 */
	public String position = "nextTo";

	public void readAttributes(Attributes attributes) {
		String value = attributes.getValue("", "val");
		if (value != null) {
			// Only a present attribute replaces the default, so a missing one never clears it.
			position = new String(value);
		}
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TickLblPos' sholdn't have child element '" + uri
						+ "'!");
	}

}
