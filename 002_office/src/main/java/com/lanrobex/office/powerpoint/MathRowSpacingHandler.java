/*
 * Parse handler that reads the math-namespace val attribute as a long and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathRowSpacingHandler extends ElementHandler {
	public long value;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts
				.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val");
		// A missing val passes null to Long.parseLong, and a non-numeric val fails too; both throw
		// NumberFormatException.
		value = Long.parseLong(tempString);
	}

	@Override
	public ElementHandler createChild(String name) {
		// createChild delegates to startChildNs with a null uri, and startChildNs rejects every
		// child.
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		throw new RuntimeException(
				"Element 'CT_UnSignedInteger' sholdn't have child element '"
						+ name + "'!");
	}
}
