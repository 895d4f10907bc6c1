package com.lanrobex.office.powerpoint;

/**
 * Channels are public and unclamped here; ColorConverter reads and writes them on a 0 to 255
 * scale.
 */
public class RgbColor
{
	public int blue;
	public int green;
	public int red;
	public int alpha = 255;

	public RgbColor(int red, int green, int blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public RgbColor(int red, int green, int blue, int alpha)
	{
		this(red, green, blue);
		this.alpha = alpha;
	}

	/**
	 * From a colour as the binary format packs it, red in the low byte (0xAABBGGRR); without
	 * hasAlpha the colour is opaque.
	 */
	public RgbColor(int argb, boolean hasAlpha)
	{
		this(argb & 0xFF, (argb >> 8) & 0xFF, (argb >> 16) & 0xFF, hasAlpha ? (argb >>> 24) : 255);
	}

	public int getRed()
	{
		return red;
	}

	public int getGreen()
	{
		return green;
	}

	public int getBlue()
	{
		return blue;
	}

	public int getArgb()
	{
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	public int toArgb()
	{
		return getArgb();
	}

	@Override
	public String toString()
	{
		return "RGB [red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + "]";
	}

}
