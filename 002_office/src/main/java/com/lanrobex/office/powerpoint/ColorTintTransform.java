package com.lanrobex.office.powerpoint;

import android.graphics.Color;

/**
 * Tint, in 1/100000 units: 100000 keeps the colour, lower values move each linear channel toward
 * white (0 gives white). Alpha is kept.
 */
public class ColorTintTransform extends ColorTransform3 {

	private final double tint;

	public ColorTintTransform(int tint) {
		this.tint = Math.max(0, Math.min(100000, tint));
	}

	@Override
	public int transformColor(int color) {
		return Color.argb(Color.alpha(color), tintChannel(Color.red(color)), tintChannel(Color.green(color)),
				tintChannel(Color.blue(color)));
	}

	private int tintChannel(int value) {
		double linear = byteToLinear(value) * tint / 100000.0 + (100000.0 - tint);
		return linearToByte(linear);
	}
}
