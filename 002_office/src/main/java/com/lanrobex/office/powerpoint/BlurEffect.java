/*
 * Reads a blur effect's radius and grow flag, which default to 0 and true; a blur element may not
 * have children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BlurEffect extends ElementHandler {

	public long radius = 0L;
	public boolean grow = true;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		attrValue = attrs.getValue("rad");
		if (attrValue != null)
		{
			radius = Long.parseLong(attrValue);
		}
		
		attrValue = attrs.getValue("grow");
		if (attrValue != null)
		{
			// A present value other than "1" or a case-insensitive "true" turns grow off, for
			// example "0" or "false".
			grow = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_BlurEffect' sholdn't have child element '" + name + "'!");
	}

}
