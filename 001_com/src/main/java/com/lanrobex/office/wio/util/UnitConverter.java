package com.lanrobex.office.wio.util;

import android.graphics.Rect;

/**
 * Implements the unit conversion required to switch from twips to pixels
 */
public class UnitConverter {
	/**
	 * toPoints divides by this and fromPoints multiplies by it: 30 gives 20, and 20 gives 30.
	 */
	private static final float POINT_FACTOR = 1.5f;
	
	/** The number of EMU(English Metric Units) per pixel. */
	private static final float EMU_PER_PIXEL = 9525f;
	
	/** The number of twips per pixel. */
	private static final float TWIPS_PER_PIXEL = 15f; 
	
	/** The scaling coefficient. Rendering is made this much times smaller */
	private static float scale = 1f;
	
	/**
	 * Sets the new scaling
	 * @param s  
	 */
	public static void setScale(float s) {
		// scale is static and shared by every caller. A scale of 0 makes the scaled factors
		// infinite, so every scaled result rounds to 0.
		scale = s;
	}
	
	/** Returns the scaling for points. This includes the canvas scaling. */
	private static float getPointScale() {
		return POINT_FACTOR/scale;
	}
	
	/** Returns the scaling for EMU units. This includes the canvas scaling. */
	private static float getEmuScale() {
		return EMU_PER_PIXEL/scale;
	}
	
	/** Returns the scaling for twip units. This includes the canvas scaling. */
	private static float getTwipScale() {
		return TWIPS_PER_PIXEL/scale;
	}
	
	private static int scaleDownTwips(int twips) {
		// At scale 1, 300 twips give 20 pixels; at scale 2 the divisor is 7.5, giving 40.
		float pixels = twips/getTwipScale();
		// Math.round on a float rounds halves up: 7.5 gives 8 and -7.5 gives -7.
		return Math.round(pixels);
	}
	
	private static int scaleUpTwips(int twips) {
		float pixels = twips*getTwipScale();
		return Math.round(pixels);
	}

	/**
	 * Divides the value by POINT_FACTOR, rounding the result to the nearest number
	 * @param twips
	 * @return
	 */
	public static int toPoints(int twips) {
		return Math.round((float)twips/POINT_FACTOR);
	}
	
	/**
	 * @param twips The expression in twips
	 * @return Same as toPoints(), with the scaling set with setScale() applied.
	 */
	public static int toScaledPoints(int twips) {
		return Math.round((float)twips/getPointScale());
	}
	
	/**
	 * Multiplies the value by POINT_FACTOR, rounding the result to the nearest number.
	 * The scaling factor which might have been set with setScale() is not used here.
	 * @param points
	 * @return
	 */
	public static int fromPoints(int points) {
		return Math.round((float)points*POINT_FACTOR);
	}

	/**
	 * Converts the expression in EMU to pixels. The scaling set with setScale() is not used here
	 * @param emu
	 * @return
	 */
	public static int emuToPixels(int emu) {
		// 95250 EMU give 10 pixels, whatever the scale.
		return Math.round((float)emu/EMU_PER_PIXEL);
	}

	/**
	 * Converts the expression in EMU to pixels multiplied by the same scaling coefficient which is
	 *   in effect for the rest of the drawing. 
	 * @param emu
	 * @return
	 */
	public static int emuToScaledPixels(int emu) {
		return Math.round((float)emu/getEmuScale());
	}
	
	/**
	 * Converts the expression in pixels to EMU. The scaling set with setScale() is not used here
	 * @param sz
	 * @return
	 */
	public static int pixelsToEmu(int sz) {
		return Math.round((float)sz*EMU_PER_PIXEL);
	}
	
	/**
	 * Converts from scaled pixels to EMU
	 * @param emu
	 * @return
	 */
	public static int scaleEmu(int emu) {
		return Math.round((float)emu*getEmuScale());
	}
	
	/**
	 * Divides the expression in twips by 240
	 * @param twips
	 * @return
	 */
	public static float toInches(int twips) {
		// 1440 gives 6.
		return twips/240f;
	}

	
	/**
	 * Converts the expression in twips to pixels performing the rounding
	 * @see UnitConverter#toLayoutPixels(int)
	 * @param twips
	 * @return
	 */
	public static int toDisplayPixels(int twips) {
		// Same computation as the other twips-to-pixel methods; all of them use the current scale.
		return scaleDownTwips(twips);
	}

	public static int toTwips(int pixels) {
		// At scale 1, 20 pixels give 300 twips.
		return scaleUpTwips(pixels);
	}

	/**
	 * Converts the expression in twips to scaled pixels
	 * @param twips
	 * @return
	 */
	public static int toLayoutPixels(int twips) {
		return scaleDownTwips(twips);
	}

	/**
	 * Converts the expression in twips to scaled pixels
	 * @param twips
	 * @return
	 */
	public static int toViewPixels(int twips) {
		return scaleDownTwips(twips);
	}

	/**
	 * Converts the expression in twips to pixels using the setScale() coefficient.
	 * @param twips
	 * @return
	 */
	public static int toScreenPixels(int twips) {
		return scaleDownTwips(twips);
	}
	
	/**
	 * Converts a rect from twips to scaled pixels
	 * @param from
	 * @param to
	 */
	public static void convertRect(Rect from, Rect to) {
		// Edges are rounded one by one, so width can differ from converting the width itself. Left
		// 8 and right 22 both give 1, a width of 0, while 14 twips alone give 1.
		to.set(
				scaleDownTwips(from.left),
				scaleDownTwips(from.top),
				scaleDownTwips(from.right),
				scaleDownTwips(from.bottom)			
				);
		
	}

	/**
	 * Converts from twips to scaled pixels
	 * @param twips
	 * @return
	 */
	public static int toRenderPixels(int twips) {
		return scaleDownTwips(twips);
	}
	
	public static int toDevicePixels(int twips) {
		return scaleDownTwips(twips);
	}

}
