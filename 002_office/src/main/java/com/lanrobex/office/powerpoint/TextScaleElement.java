/*
 * Handles a text scale XML element: it reads the optional val attribute in the WordprocessingML
 * namespace as a whole number and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class TextScaleElement extends ElementHandler
{

	public BigInteger value;

	public void parseAttributes(Attributes attributes)
	{
		String temp;

		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (temp != null)
		{
			// A missing attribute leaves value null, and a non-numeric one throws
			// NumberFormatException.
			this.value = BigInteger.valueOf(Long.parseLong(temp));
		}
	}

	public ElementHandler createChild(String qname)
	{
		throw new RuntimeException("Element 'CT_TextScale' sholdn't have child element '" + qname + "'!");
	}

}
