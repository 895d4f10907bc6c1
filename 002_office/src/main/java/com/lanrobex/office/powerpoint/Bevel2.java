/*
 * Reads a bevel's width, height and preset name, keeping the built-in defaults for any attribute
 * that is absent; a bevel takes no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Bevel2 extends ElementHandler {
	
	public long width = 76200;
	public long height = 76200;
	public String preset = "circle";

	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		// The default applies when w or h is missing, but a value that is present must be a
		// decimal integer or Long.parseLong throws NumberFormatException.
		attrValue = attrs.getValue("w");
		if (attrValue != null)
		{
			width = Long.parseLong(attrValue);
		}
		
		attrValue = attrs.getValue("h");
		if (attrValue != null)
		{
			height = Long.parseLong(attrValue);
		}	
		
		attrValue = attrs.getValue("prst");
		if (attrValue != null)
		{
			preset = new String(attrValue);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_Bevel' sholdn't have child element '" + name + "'!");
	}

}
