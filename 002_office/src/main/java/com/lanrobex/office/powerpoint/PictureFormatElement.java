/*
 * Reads the required val attribute as the picture format and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PictureFormatElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_PictureFormat' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		String value = attributes.getValue("", "val");
		// There is no default: a missing val makes the String constructor throw
		// NullPointerException.
		format = new String(value);
	}

	public String format;
}
