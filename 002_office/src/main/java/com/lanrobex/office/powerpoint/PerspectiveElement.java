/*
 * Reads an optional numeric val attribute into perspective, which stays 30 when val is absent; no
 * children are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PerspectiveElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_Perspective' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		long value = perspective;
		String valStr = attributes.getValue("", "val");
		if (null != valStr)
		{
			// A value outside long range or not numeric throws NumberFormatException.
			value = Long.parseLong(valStr);
		}
		perspective = value;
	}

	public long perspective;

	public PerspectiveElement()
	{
		perspective = 30L;
	}
}
