package com.lanrobex.office.util;

import android.util.DisplayMetrics;

/**
 * To provide static unit conversion methods
 * 
 * Please take note of the values used for EMu. The EMU system is used to
 * specify drawing object sizes in DrawingML. It is based on 914,400 EMU's per
 * inch.
 */
public class DisplayUnits {

	private static DisplayMetrics metrics;

	static {
		metrics = new DisplayMetrics();
		metrics.setToDefaults();
	}

	public static DisplayMetrics getMetrics() {
		return metrics;
	}

	/** Convert from EMU's (English Metric Units) to eighth's of points */
	public static int emuToEighthPoints(int points) {

		// 12700 EMU make a point, so EMU * 8 / 12700 = EMU * 2 / 3175; 12700 gives 8. The long
		// keeps EMU * 2 from overflowing.
		return (int) (((long) points * 2) / 3175);

	}

	/** Convert from EMU's (English Metric Units) to twips */
	public static int emuToTwips(int points) {
		// 635 EMU make a twip; adding 317 rounds to nearest, so 952 gives 1 and 953 gives 2.
		return (points + 317) / 635;
	}

	/** Convert from points to eighth's of points */
	public static int pointsToEighths(int points) {

		return points * 576 / 72;

	}

	/** Convert from points to twips */
	public static int pointsToTwips(int points) {
		return points * 20;
	}

	/** Convert from 60000ths of a degree (offset by half a degree) to 16.16 fixed point */
	public static int degreesToFixed(int degrees) {
		// 0 gives 32768, which is 0.5 in 16.16.
		return (int) (((long) (degrees + 30000) << 16) / 60000L);
	}

	/** Convert from twips to EMU's (English Metric Units) */
	public static int twipsToEmu(int points) {
		return points * 635;
	}

}
