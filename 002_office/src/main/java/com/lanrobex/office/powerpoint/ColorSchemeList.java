/*
 * Collects extra color schemes in document order. Each extraClrScheme child becomes a new
 * ColorSchemeAndMapping appended to schemes and returned for parsing; no other child is allowed.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ColorSchemeList extends ElementHandler {
	
	public List schemes = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("extraClrScheme".equals(name))
		{
			handler = new ColorSchemeAndMapping();
			schemes.add(handler);
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorSchemeList' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
