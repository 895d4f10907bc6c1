/*
 * Reads an optional integer val attribute into overlap, which stays 0 when val is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OverlapElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_Overlap' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		int value = overlap;
		String valStr = attributes.getValue("", "val");
		if (null != valStr)
		{
			// A value that is not an int, such as "1.5" or one beyond int range, makes parseInt
			// throw NumberFormatException.
			value = Integer.parseInt(valStr);
		}
		overlap = value;
	}

	public int overlap;

	public OverlapElement()
	{
		overlap = 0;
	}
}
