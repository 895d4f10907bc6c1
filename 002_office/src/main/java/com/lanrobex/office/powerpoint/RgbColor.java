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

	public RgbColor(int red, int green, int blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public String toString()
	{
		return "RGB [red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + "]";
	}

}
