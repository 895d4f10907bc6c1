/*
 * Reads an optional val attribute into orientation, which the constructor sets to "minMax" so it
 * holds when val is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OrientationElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_Orientation' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// The current value is the fallback; only a present attribute replaces it.
		String orientationStr = orientation;
		String orientationTemp = attributes.getValue("", "val");
		if (null != orientationTemp)
		{
			orientationStr = new String(orientationTemp);
		}
		orientation = orientationStr;
	}

	public String orientation;

	public OrientationElement()
	{
		// This default holds unless readAttributes finds a val.
		orientation = "minMax";
	}
}
