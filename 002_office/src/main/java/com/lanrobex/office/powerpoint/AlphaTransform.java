package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class AlphaTransform extends ColorTransform3 {
	private double alpha;

	/**
	 * The input is clamped to 0..100000; for example, 120000 becomes 100000 and -5 becomes 0.
	 */
	public AlphaTransform(int value) {
		this.alpha = value;
		if (alpha < 0.0) {
			alpha = 0.0;
		} else if (value > 100000.0) {
			alpha = 100000.0;
		}
	}

	@Override
	public int transformColor(int color) {
		int byteAlpha = linearToByte(alpha);
		// The converted value replaces the red channel; alpha, green and blue are kept
		return Color.argb(Color.alpha(color), byteAlpha, Color.green(color), Color.blue(color));
	}

}
