/*
 * Reads the required val attribute from the WordprocessingML main namespace into a BigInteger and
 * rejects every child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class HalfPointMeasure extends ElementHandler {
	public BigInteger value;

	@Override
	public void readAttributes(final Attributes attrs) {
		// A missing val makes Long.parseLong throw NumberFormatException; for example, "24" yields
		// 24.
		this.value = BigInteger
				.valueOf(Long
						.parseLong(attrs
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"val")));
	}

	@Override
	public ElementHandler createChild(final String ln) {
		throw new RuntimeException(
				"Element 'CT_HpsMeasure' sholdn't have child element '" + ln
						+ "'!");
	}

}
