/*
 * Stores a trendline type string from the val attribute and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TrendlineTypeElement extends ElementHandler {

	/**
	 * Stays linear when the element carries no val attribute.
	 */
	public String type = "linear";

	public void readAttributes(Attributes attributes) {
		String value = attributes.getValue("", "val");
		if (value != null) {
			// Only a present attribute replaces the default.
			type = new String(value);
		}
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TrendlineType' sholdn't have child element '"
						+ uri + "'!");
	}

}
