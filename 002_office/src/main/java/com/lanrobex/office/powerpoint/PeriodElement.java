/*
 * Reads an optional numeric val attribute into period, which stays 2 when val is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PeriodElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_Period' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		long value = period;
		String valStr = attributes.getValue("", "val");
		if (null != valStr)
		{
			// A non-numeric val makes Long.parseLong throw NumberFormatException.
			value = Long.parseLong(valStr);
		}
		period = value;
	}

	public long period;

	public PeriodElement()
	{
		period = 2L;
	}
}
