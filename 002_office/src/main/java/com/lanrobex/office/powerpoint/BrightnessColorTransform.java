/*
 * Converts the color to HSL and sets its saturation from the brightness value, then converts back
 * and keeps alpha.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class BrightnessColorTransform extends ColorTransform3 {

	private float brightness;

	public BrightnessColorTransform(int brightness) {
		this.brightness = brightness;
	}

	@Override
	public int transformColor(int color) {
		RgbColor rgbColor = new RgbColor(Color.red(color),
				Color.green(color), Color.blue(color));
		HslColor2 hslColor = ColorConverter.toHsl(rgbColor);
		// This replaces the saturation rather than adjusting it. For example, 50000 gives 255 *
		// 0.5 = 127.5.
		hslColor.setSaturation((float) (255.0 * brightness / 100000.0));
		RgbColor toRgb = ColorConverter.toRgb(hslColor);
		return Color.argb(Color.alpha(color),
				toRgb.red, toRgb.green, toRgb.blue);
	}

}
