/*
 * Color property holding a 32-bit ARGB value, or the shared AUTO marker, which has no usable
 * value. The accessors assert that the color is not auto, so callers must check isAuto first.
 */
package com.lanrobex.office.wio.docmodel.properties;

import junit.framework.Assert;

/**
 * RGBColor类，获取RGB和argb
 */
public class ColorProperty extends Property
{
	private static final long serialVersionUID = 3848795565791576502L;
	public static final ColorProperty AUTO = new ColorProperty(true);

	public static ColorProperty of(int color){
		return new ColorProperty(color);
	}

	private int color;
	private boolean autocolor;

	public ColorProperty(int color)
	{
		this.color = color;
	}

	private ColorProperty(boolean autocolor){
		this.autocolor = autocolor;
	}

	public boolean isAuto()
	{
		return autocolor;
	}

	public int getRgb()
	{
		Assert.assertFalse(autocolor);
		// Drops the top 8 bits, e.g. 0x80123456 gives 0x123456.
		return color & 0xffffff;
	}

	public int getArgb()
	{
		Assert.assertFalse(autocolor);
		return color;
	}

	@Override
	public boolean matches( Property property ) {
		// Both the auto flag and the value must agree, so a non-auto color of 0 never matches
		// AUTO.
		return ( property instanceof ColorProperty && autocolor == ((ColorProperty)property).autocolor && color == ((ColorProperty)property).color );
	}

	@Override
	public String toString()
	{
		return autocolor ? "(auto)" : "0x" + Integer.toHexString(color);
	}


}
