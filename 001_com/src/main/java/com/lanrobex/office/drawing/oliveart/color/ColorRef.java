package com.lanrobex.office.drawing.oliveart.color;

/**
 * A 4-byte colour reference of the drawing records: red, green, blue, then a flags byte stored in
 * the place of alpha.
 */
public class ColorRef
{
	private final byte red;
	private final byte green;
	private final byte blue;
	private final byte alpha;

	/** Reads the four bytes in the order they are stored. */
	public ColorRef( byte[] data )
	{
		red = data[0];
		green = data[1];
		blue = data[2];
		alpha = data[3];
	}

	public byte getRed( )
	{
		return red;
	}

	public byte getGreen( )
	{
		return green;
	}

	public byte getBlue( )
	{
		return blue;
	}

	public byte getAlpha( )
	{
		return alpha;
	}
}
