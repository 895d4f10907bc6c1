/*
 * Rescales only the red channel of an ARGB color and keeps alpha, green and blue as they are. The
 * scale is read in parts per 100000, so 50000 halves the linear value.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class AlphaColorTransform3 extends ColorTransform3 {

	private double scale;

	public AlphaColorTransform3(int scale) {
		this.scale = scale;
	}

	@Override
	public int transformColor(int color) {
		// Scales the red component, clamped to [0, 100000] before converting back.
		final double linear = byteToLinear(Color.red(color)) * scale / 100000.0;
		final double temp = linear < 0 ? 0 : (linear > 100000.0 ? 100000.0 : linear);
		final int r = linearToByte(temp);
		return Color.argb(Color.alpha(color),
				r, Color.green(color), Color.blue(color));
	}

}
