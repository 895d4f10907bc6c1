/*
 * Parse handler for a math element that keeps its val attribute, in the math namespace, as a
 * string and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathPositionHandler extends ElementHandler {
	public String value;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;
		tempString = atts
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val");
		// val is required: if it is absent, new String(null) throws a NullPointerException.
		value = new String(tempString);
	}

	@Override
	public ElementHandler createChild(String name) {
		// Namespace-less child lookups go through startChildNs with a null uri, and startChildNs
		// always throws.
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		throw new RuntimeException(
				"Element 'CT_TopBot' sholdn't have child element '" + name
						+ "'!");
	}
}
