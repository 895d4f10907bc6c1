/*
 * Turns a color's hue by 180 degrees by going through HSL and back, keeping alpha. For example,
 * hue 270 becomes (270 + 180) % 360 = 90.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class HueShiftColorFilter extends ColorTransform3 {
	@Override
	public int transformColor(int inputColor)
	{

		HslColor2 hsl = ColorConverter.toHsl(new RgbColor(Color.red(inputColor),
					Color.green(inputColor), Color.blue(inputColor)));
		// 色相旋转180度
		hsl.setHue((hsl.getHue() * 60000f + 180 * 60000f) % (60000f * 360) / 60000f);
		RgbColor rgb = ColorConverter.toRgb(hsl);

		return Color.argb(Color.alpha(inputColor), rgb.red, rgb.green, rgb.blue);
	}
}
