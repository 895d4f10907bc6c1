package com.lanrobex.office.powerpoint;

/**
 * Represents the possible formats of bitmap data within a bitmap stream. A
 * bitmap stream may contain RGB color values or Index values to a color table
 * (i.e. palette)
 */
public enum BitmapUsage {
	/**
	 * Represents a bitmap whose pixel values are direct RGB color values
	 */
	DIB_RGB_COLORS(0),

	/**
	 * Represents a bitmap whose pixel values are indices into a list of RGB
	 * values (i.e. a palette)
	 */
	DIB_PAL_COLORS(1),

	/**
	 * Represents a bitmap whose pixel values are custom indices that reference
	 * a palette
	 */
	DIB_PAL_INDICE(2);

	/**
	 * Linear search over the constants. Any code other than 0, 1 or 2 returns null, so callers
	 * must handle null.
	 */
	public static BitmapUsage fromValue(int v) {
		for (final BitmapUsage b : BitmapUsage.values()) {
			if (b.getValue() == v) {
				return b;
			}
		}
		return null;
	}

	/**
	 * The numeric code for each constant: 0, 1 or 2.
	 */
	private int value;

	BitmapUsage(int i) {
		value = i;
	}

	public int getValue() {
		return value;
	}
}
