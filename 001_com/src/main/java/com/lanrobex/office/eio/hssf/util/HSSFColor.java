package com.lanrobex.office.eio.hssf.util;

/**
 * A palette colour: its index in the workbook palette and its red, green and blue values. Converts
 * to the ARGB ints that android.graphics uses.
 */
public class HSSFColor {
	private final short index;
	private final short[] triplet;

	public HSSFColor(short index, short[] triplet) {
		this.index = index;
		this.triplet = triplet;
	}

	/** The palette index of this colour. */
	public short getIndex() {
		return index;
	}

	public short[] getTriplet() {
		return triplet;
	}

	/** The automatic colour (palette index 64): black text, white fill. */
	public static class Automatic extends HSSFColor {
		private static final Automatic INSTANCE = new Automatic();

		private Automatic() {
			super((short) 64, new short[] { 0, 0, 0 });
		}

		public static Automatic getInstance() {
			return INSTANCE;
		}
	}

	/** Opaque ARGB of a colour; null counts as black. */
	public static int toArgb(HSSFColor color) {
		return ColorToInt(color);
	}

	public static int ColorToInt(HSSFColor color) {
		if (color == null)
			return 0xff000000;
		short[] t = color.triplet;
		return 0xff000000 | (t[0] & 0xff) << 16 | (t[1] & 0xff) << 8 | (t[2] & 0xff);
	}

	/** A text or line colour: automatic and missing colours are black. */
	public static int toForegroundColor(HSSFColor color) {
		return ColorToInt(color);
	}

	/** A fill colour: automatic and missing colours are white. */
	public static int toBackgroundColor(HSSFColor color) {
		if (color == null || color instanceof Automatic)
			return 0xffffffff;
		return ColorToInt(color);
	}

	/** Red, green and blue bytes of an ARGB colour. */
	public static byte[] toRgbBytes(int color) {
		return IntToRGB(color);
	}

	public static byte[] IntToRGB(int color) {
		return new byte[] { (byte) (color >> 16), (byte) (color >> 8), (byte) color };
	}
}
