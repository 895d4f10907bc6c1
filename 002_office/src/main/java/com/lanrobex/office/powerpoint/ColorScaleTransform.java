package com.lanrobex.office.powerpoint;

import android.graphics.Color;

/**
 * Shade, in 1/100000 units: each linear channel is scaled by it, so 100000 keeps the colour and
 * lower values darken it (0 gives black). Alpha is kept.
 */
public class ColorScaleTransform extends ColorTransform3 {

	private final double scale;

	public ColorScaleTransform(int scale) {
		this.scale = Math.max(0, Math.min(100000, scale));
	}

	@Override
	public int transformColor(int color) {
		return Color.argb(Color.alpha(color), scaleChannel(Color.red(color)), scaleChannel(Color.green(color)),
				scaleChannel(Color.blue(color)));
	}

	private int scaleChannel(int value) {
		return linearToByte(byteToLinear(value) * scale / 100000.0);
	}
}
