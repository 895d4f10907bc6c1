/*
 * Reads an optional val attribute into tickMark, which the constructor sets to "cross" so it holds
 * when val is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TickMarkElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_TickMark' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// The current value is the fallback; only a present val replaces it.
		String tickMarkStr = tickMark;
		String tickMarkTemp = attributes.getValue("", "val");
		if (null != tickMarkTemp)
		{
			tickMarkStr = new String(tickMarkTemp);
		}
		tickMark = tickMarkStr;
	}

	public String tickMark;

	public TickMarkElement()
	{
		tickMark = "cross";
	}
}
