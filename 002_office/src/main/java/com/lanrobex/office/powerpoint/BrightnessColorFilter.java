/*
 * Adds a brightness offset to the blue channel only, using the inherited byteToLinear and
 * linearToByte conversions, and keeps alpha, red and green.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class BrightnessColorFilter extends ColorTransform3 {

	public BrightnessColorFilter(int amount) {
		brightness = amount;
		// Clamps the amount to plus or minus 100000, the same span as the 0 to 100000 range that
		// the channel is clamped to below.
		if (brightness < -100000.0)
			brightness = -100000.0;
		else if (amount > 100000.0) {
			brightness = 100000.0;
		}
	}

	@Override
	public int transformColor(int color) {

		double blue = byteToLinear(Color.blue(color));
		blue += brightness;
		if (blue < 0.0)
			blue = 0.0;
		else if (blue > 100000.0)
			blue = 100000.0;
		int result = linearToByte(blue);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), result);

	}

	private double brightness;
}
