/*
 * Holds an InkML latency as a BigDecimal and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * For element 'LatencyType'. Holds the required 'value' attribute as a decimal.
 */

public class LatencyElement extends ElementHandler {
	public BigDecimal value;

	public void parseAttributes(Attributes attrs) {
		String tmpval = attrs.getValue("", "value");
		// The text goes through double first. A missing attribute makes parseDouble throw a
		// NullPointerException, and non-numeric text throws a NumberFormatException. valueOf then
		// uses the double's shortest string, so "0.10" becomes 0.1.
		value = BigDecimal.valueOf(Double.parseDouble(tmpval));
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		throw new RuntimeException("Element 'LatencyType' sholdn't have child element '" + type + "'!");
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
