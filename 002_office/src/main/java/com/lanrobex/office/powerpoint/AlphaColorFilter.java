package com.lanrobex.office.powerpoint;

import android.graphics.Color;

/**
 * <pre>
 * for (i = 0; i < n; ++i) {
 *      alpha = r[i].Alpha / 255 + AlphaOff / 1000 / 100;
 *      if (alpha < 0) alpha = 0;
 *      else if (alpha > 1) alpha = 1;
 *
 *      r[i].Alpha = alpha * 255
 * }
 * </pre>
 */
public class AlphaColorFilter extends ColorTransform3 {

	public AlphaColorFilter(int alphaOffset) {


		this.alphaOffset = alphaOffset;
	}

	@Override
	public int transformColor(int color) {


		// alphaOffset / 1000 is floating-point division, so every offset contributes proportionally.
		// 50000 adds 50 / 100 = 0.5.
		float alpha = Color.alpha(color) / 255.0f + alphaOffset / 1000.0f / 100.0f;
		if (alpha < 0.0f) {
			alpha = 0.0f;
		}
		else if (alpha > 1.0f) {
			alpha = 1.0f;
		}

		// The cast truncates: 0.5 * 255 gives 127.
		return Color.argb((int) (alpha * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
	}

	private int alphaOffset;
}
