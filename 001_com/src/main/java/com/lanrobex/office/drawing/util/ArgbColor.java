package com.lanrobex.office.drawing.util;

/**
 * A colour split into its red, green, blue and alpha parts.
 */
public class ArgbColor {
	private final int red;
	private final int green;
	private final int blue;
	private final int alpha;

	/**
	 * The colour of a packed 0xAARRGGBB value; without hasAlpha the top byte is ignored and the
	 * colour is opaque.
	 */
	public ArgbColor(int argb, boolean hasAlpha) {
		this((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, hasAlpha ? (argb >>> 24) : 255);
	}

	public ArgbColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public ArgbColor(int red, int green, int blue, int alpha) {
		this.red = red & 0xFF;
		this.green = green & 0xFF;
		this.blue = blue & 0xFF;
		this.alpha = alpha & 0xFF;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public int getAlpha() {
		return alpha;
	}

	/** Packed as 0xAARRGGBB. */
	public int getArgb() {
		return (alpha << 24) | getRgb();
	}

	/** Packed as 0xRRGGBB, without alpha. */
	public int getRgb() {
		return (red << 16) | (green << 8) | blue;
	}
}
