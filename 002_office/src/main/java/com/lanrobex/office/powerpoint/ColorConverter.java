/*
 * Converts colours between RGB with 0–255 channels and HSL, where hue is in degrees [0,360) and
 * saturation and luminance use a 0–255 scale. toHsl finds the smallest and largest channels.
 * Luminance is their midpoint, saturation comes from their spread, and hue depends on which
 * channel is largest. toRgb reverses this through two bounds, m1 and m2, and hueToChannel, then
 * clamps each channel to 0–255 and rounds it. Both methods return null for null input.
 */
package com.lanrobex.office.powerpoint;

public class ColorConverter
{
	public static HslColor2 toHsl(RgbColor rgb)
	{

		if (rgb == null)
			return null;

		float minval_f = Math.min(rgb.red, Math.min(rgb.blue, rgb.green));
		float maxval_f = Math.max(rgb.red, Math.max(rgb.blue, rgb.green));
		float diff_f = maxval_f - minval_f;

		float h_f = 0;
		float s_f = 0;
		float l_f = (maxval_f + minval_f) / 2;

		if (diff_f == 0)
		{
			s_f = 0;
			/* h_f = undefined */
		}
		else
		{
			// Pure red (255,0,0) gives l 127.5 and s 256, which is clamped to 255; hue is 180+60
			// minus 240, so 0.
			if (l_f < 128)
				s_f = 256 * diff_f / (maxval_f + minval_f);
			else
			{
				s_f = 256 * diff_f / (512 - maxval_f - minval_f);
			}
			float r_f = (360 * (maxval_f - rgb.red) / 6 + 360 * diff_f / 2) / diff_f;
			float g_f = (360 * (maxval_f - rgb.green) / 6 + 360 * diff_f / 2) / diff_f;
			float b_f = (360 * (maxval_f - rgb.blue) / 6 + 360 * diff_f / 2) / diff_f;

			if (rgb.red == maxval_f)
				h_f = b_f - g_f;
			else if (rgb.green == maxval_f)
				h_f = 120 + r_f - b_f;
			else if (rgb.blue == maxval_f)
				h_f = 240 + g_f - r_f;

			if (h_f < 0)
				h_f += 360;
			if (h_f >= 360)
				h_f -= 360;
			if (l_f >= 256)
				l_f = 255;
			if (s_f >= 256)
				s_f = 255;
		}

		return new HslColor2(h_f, s_f, l_f);
	}

	public static RgbColor toRgb(HslColor2 hsl)
	{

		if (hsl == null)
			return null;

		float h_f = hsl.getHue();
		float s_f = hsl.getSaturation();
		float l_f = hsl.getLuminance();

		float rn, gn, bn;
		rn = gn = bn = 0;

		if (s_f == 0)
		{
			rn = gn = bn = l_f;
		}
		else
		{
			float m1, m2;
			// For h 0, s 255 and l 127.5, m2 is about 254.5 and snaps to 255, so m1 is 0 and red
			// comes back as (255,0,0).
			if (l_f < 128)
				m2 = l_f * (256 + s_f) / 256;
			else
				m2 = l_f + s_f - l_f * s_f / 256;
			if (m2 > 255)
				m2 = Math.round(m2);
			if (m2 > 254)
				m2 = 255;
			m1 = 2 * l_f - m2;
			rn = hueToChannel(m1, m2, h_f + 120);
			gn = hueToChannel(m1, m2, h_f);
			bn = hueToChannel(m1, m2, h_f - 120);
		}

		if (rn < 0)
			rn = 0;
		if (rn > 255)
			rn = 255;
		if (gn < 0)
			gn = 0;
		if (gn > 255)
			gn = 255;
		if (bn < 0)
			bn = 0;
		if (bn > 255)
			bn = 255;

		return new RgbColor(Math.round(rn), Math.round(gn), Math.round(bn));
	}

	public static float hueToChannel(float m1, float m2, float h)
	{
		// The hue is wrapped only once, so h must lie in [-360,720).
		if (h < 0)
			h += 360;
		if (h >= 360)
			h -= 360;
		if (h < 60)
			return m1 + (m2 - m1) * h / 60;
		if (h < 180)
			return m2;
		if (h < 240)
			return m1 + (m2 - m1) * (240 - h) / 60;
		return m1;
	}
}
