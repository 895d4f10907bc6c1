/*
 * Reads the alnAt attribute of a manual break element and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class ManualBreakHandler extends ElementHandler {

	public BigInteger alignmentAt;

	@Override
	public void parseAttributes(Attributes attributes) {
		// If the attribute is absent, alignmentAt stays null. A value such as "3" becomes
		// BigInteger 3, while non-numeric text throws NumberFormatException from Long.parseLong.
		String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
		if (value != null) {
			this.alignmentAt = BigInteger.valueOf(Long.parseLong(value));
		}
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		throw new RuntimeException("Element " + "'CT_ManualBreak'" + " sholdn't have child element " + "'" + localName + "'!");
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
