/*
 * Pairs a color scheme with its color mapping, creating a handler for each of its two possible
 * children and rejecting anything else.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorSchemeAndMapping extends ElementHandler {

	public ColorScheme2 colorScheme;
	public ColorMapping colorMap;
	
	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("clrScheme".equals(name))
		{
			colorScheme = new ColorScheme2();
			handler = colorScheme;
		}
		else if ("clrMap".equals(name))
		{
			// clrMap is parsed by the same ColorMapping class as other mappings, so all twelve of
			// its attributes must be present.
			colorMap = new ColorMapping();
			handler = colorMap;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorSchemeAndMapping' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
