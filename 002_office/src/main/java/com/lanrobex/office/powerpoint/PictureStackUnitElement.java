/*
 * Reads the required val attribute as a double stack unit; no children are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PictureStackUnitElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_PictureStackUnit' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// A missing val passes null to parseDouble, which throws NullPointerException.
		unit = Double.parseDouble(attributes.getValue("", "val"));
	}

	public double unit;
}
