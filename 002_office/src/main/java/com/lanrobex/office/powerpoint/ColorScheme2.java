/*
 * Reads a named color scheme: the name attribute, up to twelve role children each parsed by a
 * Color2 handler stored in the field for its element name, and an optional extension list. A child
 * name outside these thirteen throws, and a repeated name replaces the earlier handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorScheme2 extends ElementHandler {
	
	public String name;
	
	public Color2 dark1;
	public Color2 light1;
	public Color2 dark2;
	public Color2 light2;
	
	public Color2 accent1;
	public Color2 accent2;
	public Color2 accent3;
	public Color2 accent4;
	public Color2 accent5;
	public Color2 accent6;
	
	public Color2 hyperlink;
	public Color2 followedHyperlink;
	
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		attrValue = attrs.getValue("name");
		// The name attribute is required; without it the String copy throws NullPointerException.
		name = new String(attrValue);
		
	}

	/**
	 * The parameter name shadows the name field, so inside this method "name" is the child element
	 * name. The scheme's name would have to be reached as this.name.
	 */
	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		// The dark and light roles map as dk1 to dark1, lt1 to light1, dk2 to dark2 and lt2 to
		// light2. The accent names match their fields one to one, hlink maps to hyperlink and
		// folHlink maps to followedHyperlink.
		if ("dk1".equals(name))
		{
			dark1 = new Color2();
			handler = dark1;
		}
		else if ("lt1".equals(name))
		{
			light1 = new Color2();
			handler = light1;
		}
		else if ("dk2".equals(name))
		{
			dark2 = new Color2();
			handler = dark2;
		}
		else if ("lt2".equals(name))
		{
			light2 = new Color2();
			handler = light2;
		}
		else if ("accent1".equals(name))
		{
			accent1 = new Color2();
			handler = accent1;
		}
		else if ("accent2".equals(name))
		{
			accent2 = new Color2();
			handler = accent2;
		}
		else if ("accent3".equals(name))
		{
			accent3 = new Color2();
			handler = accent3;
		}
		else if ("accent4".equals(name))
		{
			accent4 = new Color2();
			handler = accent4;
		}
		else if ("accent5".equals(name))
		{
			accent5 = new Color2();
			handler = accent5;
		}
		else if ("accent6".equals(name))
		{
			accent6 = new Color2();
			handler = accent6;
		}
		else if ("hlink".equals(name))
		{
			hyperlink = new Color2();
			handler = hyperlink;
		}
		else if ("folHlink".equals(name))
		{
			followedHyperlink = new Color2();
			handler = followedHyperlink;
		}
		else if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
