/*
 * Holds a level clamped to 0..100000 and rebuilds each color with its alpha, red and green kept
 * and linearToByte of that level as the last channel.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class AlphaColorTransform extends ColorTransform3 {
	private double alpha;

	public AlphaColorTransform(int a) {
		alpha = a;
		if (alpha < 0)
			alpha = 0;
		else if (a > 100000)
			alpha = 100000;
	}

	@Override
	public int transformColor(int color) {
		int b = linearToByte(alpha);
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		return Color.argb(a, r, g, b);
	}
}
