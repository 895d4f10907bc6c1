/*
 * Scales a color's HSL luminance by lumMod / 100000 and keeps its alpha.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class LumModTransform extends ColorTransform3 {
	private float lumMod;

	public LumModTransform(int lumMod) {
		this.lumMod = lumMod;
	}

	@Override
	public int transformColor(int color) {
		HslColor2 hsl = ColorConverter.toHsl(new RgbColor(
				Color.red(color),
				Color.green(color),
				Color.blue(color)));
		// For example, 75000 keeps three quarters of the luminance, and values above 100000 raise
		// it.
		hsl.setLuminance((float) (hsl.getLuminance() * lumMod / 100000.0));
		RgbColor rgb = ColorConverter.toRgb(hsl);
		return Color.argb(
				Color.alpha(color),
				rgb.red,
				rgb.green,
				rgb.blue);
	}
}
