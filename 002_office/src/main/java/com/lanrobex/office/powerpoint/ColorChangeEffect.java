/*
 * Reads a color change effect's useA flag and its from and to colors, each parsed by its own
 * Color2 handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorChangeEffect extends ElementHandler {

	public boolean useAlpha = true;
	public Color2 colorFrom, colorTo;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		attrValue = attrs.getValue("useA");
		if (attrValue != null)
		{
			// useAlpha starts true. Only a present attribute that is neither "1" nor a
			// case-insensitive "true" turns it off.
			useAlpha = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler child = null;
		
		if ("clrFrom".equals(name))
		{
			colorFrom = new Color2();
			child = colorFrom;
		}
		else if ("clrTo".equals(name))
		{
			colorTo = new Color2();
			child = colorTo;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorChangeEffect' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
