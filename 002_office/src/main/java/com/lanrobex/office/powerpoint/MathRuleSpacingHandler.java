/*
 * Parse handler that reads the math-namespace val attribute into a BigInteger and accepts no
 * children.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class MathRuleSpacingHandler extends ElementHandler {
	public BigInteger value;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val");
		// The text is parsed as a long first, so only values in the long range are accepted.
		// Larger values, non-numeric text and a missing val all throw NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(tempString));
	}

	@Override
	public ElementHandler createChild(String name) {
		// Delegates to startChildNs with a null uri, which always throws.
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		throw new RuntimeException(
				"Element 'CT_SpacingRule' sholdn't have child element '"
						+ name + "'!");
	}
}
