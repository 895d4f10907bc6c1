/*
 * Parses the namespaced val attribute of a decimal number element into a BigInteger and rejects
 * any child element.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class DecimalNumber extends ElementHandler {
	/**
	 * Decimal Number Value.
	 */
	public BigInteger value;

	public DecimalNumber() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		// val must be present and must fit in a long. For example, "42" gives 42, while a missing
		// or non-numeric val throws a NumberFormatException.
		this.value = BigInteger.valueOf(Long
				.parseLong(attrs
						.getValue(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"val")));
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_DecimalNumber' sholdn't have child element '"
				+ uri + "'!");
	}
}
