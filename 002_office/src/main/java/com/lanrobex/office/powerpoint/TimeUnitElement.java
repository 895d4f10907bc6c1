/*
 * Stores a time unit string from the val attribute and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TimeUnitElement extends ElementHandler {

	/**
	 * Stays days when the element carries no val attribute.
	 */
	public String unit = "days";

	public void readAttributes(Attributes attributes) {
		String value = attributes.getValue("", "val");
		if (value != null) {
			// Only a present attribute replaces the default.
			unit = new String(value);
		}
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TimeUnit' sholdn't have child element '" + uri
						+ "'!");
	}

}
