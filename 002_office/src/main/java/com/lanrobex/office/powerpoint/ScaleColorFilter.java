/*
 * Multiplies the blue channel by scale/100000 in the inherited linear form and clamps it to 0 to
 * 100000; for example, 50000 halves it. Alpha, red and green pass through.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class ScaleColorFilter extends ColorTransform3 {

	public ScaleColorFilter(int scale) {
		this.scale = scale;
	}

	@Override
	public int transformColor(int color) {
		double blue = byteToLinear(Color.blue(color));
		blue = blue * scale / 100000.0;
		if (blue < 0.0)
			blue = 0.0;
		else if (blue > 100000.0)
			blue = 100000.0;
		int result = linearToByte(blue);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), result);
	}

	private double scale;

}
