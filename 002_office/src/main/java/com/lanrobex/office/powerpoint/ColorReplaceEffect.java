/*
 * Stores a color replace effect's color child in the field for its notation. It follows the same
 * six branches as Color2 but reports its own element name when a child is rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorReplaceEffect extends ElementHandler {
	
	/**
	 * Only the field for the kind received is set. Several color children each land in their own
	 * field, and a repeat of the same kind overwrites the earlier handler.
	 */
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public PresetColor presetColor;
	public SysColor systemColor;
	public SchemeColor schemeColor;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("scrgbClr".equals(name))
		{
			scRgbColor = new ScRgbColor();
			handler = scRgbColor;
		}
		else if ("srgbClr".equals(name))
		{
			srgbColor = new SrgbColor();
			handler = srgbColor;
		}
		else if ("hslClr".equals(name))
		{
			hslColor = new HslColor();
			handler = hslColor;
		}
		else if ("sysClr".equals(name))
		{
			systemColor = new SysColor();
			handler = systemColor;
		}
		else if ("schemeClr".equals(name))
		{
			schemeColor = new SchemeColor();
			handler = schemeColor;
		}
		else if ("prstClr".equals(name))
		{
			presetColor = new PresetColor();
			handler = presetColor;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorReplaceEffect' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
