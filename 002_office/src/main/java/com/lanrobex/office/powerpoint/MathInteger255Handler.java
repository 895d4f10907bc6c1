/*
 * Reads a val attribute as an integer into value; the element accepts no children.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class MathInteger255Handler extends ElementHandler {

	public BigInteger value;
	
	public void readAttributes(Attributes attrs) {
		String strVal = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// Parsed as a decimal long, so "12" gives 12; a missing or non-numeric val throws
		// NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(strVal));
	
	}

	public ElementHandler startChild(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Integer255' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
