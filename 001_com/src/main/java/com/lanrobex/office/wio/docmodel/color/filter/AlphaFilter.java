/*
 * Sets a color's alpha from a stored amount while keeping its red, green and blue;
 * ColorPropertyExt applies it after all other filters.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.geometry.util.ColorUtil;

/**
 * Replaces the alpha of a color.
 */
public class AlphaFilter extends ColorFilter2 {

	/**
	 * Alpha in thousandths of a percent (100000 = 100%).
	 */
	private int alpha;

	/**
	 * @return new instance
	 */
	@Override
	public ColorFilter2 copy() throws CloneNotSupportedException {
		return duplicate();
	}

	public AlphaFilter(int alpha) {
		super();
		this.alpha = alpha;
	}

	@Override
	public int apply(int rawColor) {
		int r = Color.red(rawColor);
		int g = Color.green(rawColor);
		int b = Color.blue(rawColor);
		// The amount becomes a fraction first, so 50000 gives 0.5f for ColorUtil.toAlpha; the
		// input's own alpha is discarded.
		return Color.argb(ColorUtil.toAlpha(alpha / 100000f), r, g, b);
	}

	public int getAlpha() {
		return alpha;
	}

	public AlphaFilter duplicate() throws CloneNotSupportedException {
		final int mycomponent = alpha;

		return new AlphaFilter(mycomponent);
	}

}
