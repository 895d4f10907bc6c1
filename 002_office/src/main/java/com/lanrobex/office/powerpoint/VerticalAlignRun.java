/*
 * Stores the val attribute of a vertical alignment run element as a string and rejects child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VerticalAlignRun extends ElementHandler
{

	public String value;

	public void parseAttributes(Attributes attributes)
	{
		String temp;

		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// The val attribute must be present, because copying a null value throws
		// NullPointerException.
		this.value = new String(temp);
	}

	public ElementHandler createChild(String qname)
	{
		throw new RuntimeException("Element 'CT_VerticalAlignRun' sholdn't have child element '" + qname + "'!");
	}

}
