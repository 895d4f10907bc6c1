/*
 * Converts hue, saturation and lightness, each on a 0 to 1 scale, into an opaque Android colour;
 * Hue2RGB gives one channel from the hue shifted by plus or minus a third.
 */
package com.lanrobex.edit.ppt07.util;

import android.graphics.Color;

public class HSLColorHelper {
	public static int HSL2RGB(double h, double s, double l) {
		double r, g, b, q, p;
		// Zero saturation gives a grey whose three channels all equal lightness times 255.
		if (s == 0) {
			r = l * 255;
			g = l * 255;
			b = l * 255;
		} else {
			if (l < 0.5) {
				q = l * (1 + s);
			} else {
				q = l + s - (l * s);
			}
			p = 2 * l - q;
			r = 255 * Hue2RGB(p, q, h + 1.0 / 3.0);
			g = 255* Hue2RGB(p, q, h);
			b = 255 * Hue2RGB(p, q, h - 1.0 / 3.0);
		}
		return Color.rgb((int) r, (int) g, (int) b);

	}

	private static double Hue2RGB(double v1, double v2, double vH) {
		// Hue is wrapped into 0 to 1. The channel rises from v1 to v2 over the first sixth, holds
		// at v2 until a half, falls back until two thirds, then stays at v1. Example: h 0, s 1, l
		// 0.5 gives q 1 and p 0, which yields red 255, 0, 0.
		double ret = 0.0;
		if (vH < 0)
			vH += 1;
		if (vH > 1)
			vH -= 1;
		if ((6 * vH) < 1)
			ret = (v1 + (v2 - v1) * 6 * vH);
		else if ((2 * vH) < 1)
			ret = v2;
		else if ((3 * vH) < 2)
			ret = (v1 + (v2 - v1) * ((2.0 / 3.0) - vH) * 6);
		else
			ret = v1;
		return ret;
	}

}
