/*
 * Reads an optional val attribute into splitType, which the constructor sets to "auto" so it holds
 * when val is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SplitTypeElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_SplitType' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// The current value is the fallback; only a present val replaces it.
		String splitTypeStr = splitType;
		String splitTypeTemp = attributes.getValue("", "val");
		if (null != splitTypeTemp)
		{
			splitTypeStr = new String(splitTypeTemp);
		}
		splitType = splitTypeStr;
	}

	public String splitType;

	public SplitTypeElement()
	{
		splitType = "auto";
	}
}
