/*
 * Unpacks the 0-255 alpha, red, green and blue bytes of a packed ARGB int, with alpha in bits
 * 24-31, and packs four bytes back into one.
 */
package com.lanrobex.office.color;

public class ColorUtils {
	
	public static int getRed(int color) {
		return 0xff & (color >> 16);
	}

	public static int getGreen(int color) {
		return 0xff & (color >> 8);
	}

	public static int getBlue(int color) {
		return 0xff & color;
	}
	
	public static int getAlpha(int color) {
		// The shift keeps the sign bit, so the mask is needed: for 0x80FF4020 it gives 0x80, which
		// is 128, not a negative number.
		return 0xff & (color >> 24);
	}
	
	public static int makeArgb(int r, int g, int b, int a){
		// Arguments are not masked, so each must be 0-255; a larger value would spill into the
		// next channel up.
		return b | (r << 16) | (g << 8) | (a << 24);
	}
}
