/*
 * Reads a picture fill's dpi and rotate-with-shape flag, and creates handlers for its blip,
 * srcRect, tile and stretch children, each stored in its own field. A repeated child replaces the
 * earlier handler of that name.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BlipFill extends ElementHandler {
	
	/**
	 * dpi stays 0 and rotateWithShape stays false when their attributes are absent.
	 */
	public long dpi;
	public boolean rotateWithShape;
	
	public BlipElement blip;
	public FillRect sourceRect;
	public StretchInfo stretch;
	public TileInfo tile;

	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		attrValue = attrs.getValue("dpi");
		if (attrValue != null)
		{
			dpi = Long.parseLong(attrValue);
		}
		
		attrValue = attrs.getValue("rotWithShape");
		if (attrValue != null)
		{
			// Boolean.parseBoolean accepts only "true" in any letter case, so the "1" form is
			// checked separately: "1" and "TRUE" give true, while "0" gives false.
			rotateWithShape = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler child = null;
		
		if ("blip".equals(name))
		{
			blip = new BlipElement();
			child = blip;
		}
		else if ("srcRect".equals(name))
		{
			sourceRect = new FillRect();
			child = sourceRect;
		}
		else if ("tile".equals(name))
		{
			tile = new TileInfo();
			child = tile;
		}
		else if ("stretch".equals(name))
		{
			stretch = new StretchInfo();
			child = stretch;
		}
		else
		{
			throw new RuntimeException("Element 'CT_BlipFillProperties' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
