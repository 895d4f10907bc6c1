/*
 * Parse handler that keeps the optional math-namespace val attribute as a string and rejects every
 * child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathStyle extends ElementHandler {
	public String value;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val");
		// A missing val is allowed here and leaves value null.
		if (tempString != null) {
			value = new String(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		// Delegates to startChildNs with a null uri, which throws for any child.
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		throw new RuntimeException(
				"Element 'CT_Style' sholdn't have child element '" + name
						+ "'!");
	}
}
