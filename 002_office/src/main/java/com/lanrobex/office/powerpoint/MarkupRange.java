/*
 * Reads the numeric id and the optional displacedByCustomXml attribute of a markup range element;
 * no child elements are accepted.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class MarkupRange extends ElementHandler {

	public String customXmlDisplaced;
	public BigInteger markupId;

	/**
	 * The id text is parsed as a long and widened to BigInteger, so "42" becomes 42. A missing or
	 * non-numeric id makes Long.parseLong throw NumberFormatException.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "id");
		this.markupId = BigInteger.valueOf(Long.parseLong(value00));
		String value01 = attributes.getValue(xmlns, "displacedByCustomXml");
		if (value01 != null) {
			this.customXmlDisplaced = new String(value01);
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_MarkupRange' sholdn't have child element '"
						+ localName + "'!");
	}

}
