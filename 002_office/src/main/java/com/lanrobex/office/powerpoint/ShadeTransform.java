/*
 * Converts a colour's red, green and blue to linear values, scales them by percent / 100000 and
 * converts them back; 50000 halves each linear channel, and a percent outside 0 to 100000 skips
 * the scaling.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class ShadeTransform extends ColorTransform {

	private int percent;

	public ShadeTransform(int p) {
		this.percent = p;
	}

	@Override
	public int transformColor(int argb) {
		double r = byteToLinear(Color.red(argb));
		double g = byteToLinear(Color.green(argb));
		double b = byteToLinear(Color.blue(argb));
		if (percent >= 0 && percent <= 100000) {
			double factor = (1.0 * this.percent) / 100000;
			r = (int) (r * factor);
			g = (int) (g * factor);
			b = (int) (b * factor);
		}

		return Color.rgb(linearToByte(r), linearToByte(g), linearToByte(b));
	}

}
