/*
 * Parse handler for one string point: a required idx attribute and a single v child holding the
 * text.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StrValElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		// Only v is accepted; a second v replaces the first handler.
		if (!"v".equals(namespace))
		{
			throw new RuntimeException("Element 'CT_StrVal' sholdn't have child element '" + namespace + "'!");
		}
		value = new FormatCodeElement();
		return value;
	}

	public void readAttributes(Attributes attributes)
	{
		// idx is required: a missing one makes parseLong throw NumberFormatException.
		long idxLong = Long.parseLong(attributes.getValue("", "idx"));
		index = idxLong;
	}

	public long index;
	public FormatCodeElement value;
}
