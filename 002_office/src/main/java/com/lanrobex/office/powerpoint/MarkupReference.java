/*
 * Parses the required numeric id of a markup reference, used for example for comment references,
 * into a BigInteger; children are rejected.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class MarkupReference extends ElementHandler {

	public BigInteger markupId;

	/**
	 * The id must fit in a signed long, since it passes through Long.parseLong before
	 * BigInteger.valueOf.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "id");
		this.markupId = BigInteger.valueOf(Long.parseLong(value00));
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Markup' sholdn't have child element '" + localName + "'!");
	}

}
