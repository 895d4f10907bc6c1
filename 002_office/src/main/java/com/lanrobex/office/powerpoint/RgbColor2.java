/*
 * Colour holding an ARGB int fixed at creation, from which resolve starts before applying any
 * transforms. Two instances match when their ints are equal, regardless of their transforms.
 */
package com.lanrobex.office.powerpoint;

public class RgbColor2 extends ColorValue
{
	private int rgb;

	RgbColor2(ColorModel model, int rgb)
	{
		this(model, rgb, null);
	}

	RgbColor2(ColorModel model, int rgb, RecordListBase transforms)
	{
		super(transforms);
		this.rgb = rgb;
	}

	@Override
	protected int computeRgb(ThemeColorProvider colorProvider)
	{
		return this.rgb;
	}

	@Override
	public boolean matches(PropertyValue other)
	{
		boolean result = false;
		if (RgbColor2.class.isInstance(other))
		{
			RgbColor2 that = (RgbColor2) other;
			if (this.rgb == that.rgb)
			{
				result = true;
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		// The output shows the int in lowercase hex, so opaque red prints as "( 0xffff0000 )".
		return "( " + "0x" + Integer.toHexString(this.rgb) + " )";
	}
}
