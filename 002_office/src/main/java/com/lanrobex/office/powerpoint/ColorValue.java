/*
 * Builds colours from the document notations (hex, percent RGB, HSL, preset, theme slot, system)
 * and resolves them to ARGB ints. Each subclass supplies a base colour through computeRgb. resolve
 * then runs the optional transform list over that base in order, so only colours that look
 * something up need the theme provider. The create methods pick one colour child of a parsed
 * element and route it to the matching factory.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public abstract class ColorValue implements PropertyValue
{
	/**
	 * These constants are assigned in the static block at the end of the class; TRANSPARENT is
	 * ARGB 0, so alpha and every channel are zero.
	 */
	public static final ColorValue TRANSPARENT;

	public static final ColorValue BLACK;

	public static final ColorValue RED;

	public static final ColorValue WHITE;

	/**
	 * Defaults of the binary drawing format: no fill (black with no alpha) where a fill is off,
	 * fill colour white, fill back colour white.
	 */
	public static final ColorValue BLACK_DEFAULT;
	public static final ColorValue FOREGROUND_DEFAULT;
	public static final ColorValue BACKGROUND_DEFAULT;

	/**
	 * Transforms that resolve runs in list order; null means the base colour is returned
	 * unchanged.
	 */
	private RecordListBase transforms;

	/**
	 * Each channel is integer-divided by 1000000 before Color.rgb, which drops the remainder; the
	 * result is always opaque.
	 */
	public static ColorValue rgbPercent(int r, int g, int b)
	{
		return new RgbColor2(ColorModel.RgbColorModelPercentage, Color.rgb(r / 1000000, g / 1000000, b / 1000000));
	}

	public static ColorValue rgbPercent(int r, int g, int b, RecordListBase transforms)
	{
		return new RgbColor2(ColorModel.RgbColorModelPercentage, Color.rgb(r / 1000000, g / 1000000, b / 1000000),
				transforms);
	}

	/**
	 * Only the low 24 bits are read and Color.rgb makes the colour opaque, so 0x00FF0000 and
	 * 0xFFFF0000 both give opaque red.
	 */
	public static ColorValue rgbHex(int rgb)
	{
		return new RgbColor2(ColorModel.RgbColorModelHex, Color.rgb(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF));
	}

	/**
	 * The top byte is kept as alpha, so 0x80FF0000 gives red at alpha 128.
	 */
	public static ColorValue argbHex(int rgb)
	{
		return new RgbColor2(ColorModel.RgbColorModelHex, Color.argb(rgb >> 24 & 0xFF, rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF));
	}

	public static ColorValue rgbHex(int rgb, RecordListBase transforms)
	{
		return new RgbColor2(ColorModel.RgbColorModelHex, Color.rgb(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF),
				transforms);
	}

	public static ColorValue withAlpha(int a, int rgb)
	{
		ColorValue cc = argbHex(rgb);
		// Alpha 0 to 255 is rescaled so that 255 gives 100000 and 128 gives 50196; this replaces
		// the whole transform list, while any alpha byte in rgb stays in the base colour.
		cc.transforms = RecordListBase.of(new AlphaTransform((int) (a * 1000 * 100 / 255.0)));
		return cc;
	}

	/**
	 * Hue is integer-divided by 60000 and taken as a fraction of 360, while lum and sat are
	 * divided by 1000 and taken as a fraction of 100, so all three are truncated first; for
	 * example, hue 90500 becomes 1.
	 */
	public static ColorValue hslColor(int hue, int sat, int lum)
	{
		RgbColor2 rgb;
		if (sat == 0)
		{
			// With no saturation the colour is grey: lum 50000 gives 0.5 and a channel of 127.
			int l = (int) ((255.0F * (lum / 1000 / 100.0F)));
			rgb = new RgbColor2(ColorModel.HslColor, Color.rgb(l, l, l));
		}
		else
		{
			float intHue = (hue / 60000);
			float luminance = ((lum / 1000) / 100F);
			float saturation = ((sat / 1000) / 100F);
			float r, g, b;
			float frac;

			// frac and var2 are the upper and lower bounds of the channel ramp in the usual
			// HSL-to-RGB method.
			if (luminance < 0.5)
			{
				frac = luminance * (1.0F + saturation);
			}
			else
			{
				frac = luminance + saturation - (luminance * saturation);
			}

			float var2 = 2.0F * luminance - frac;

			float p1 = intHue / 360.0F + 0.33333334F;
			float p2 = intHue / 360.0F;
			float p3 = intHue / 360.0F - 0.33333334F;

			// Each channel's hue offset is wrapped into 0..1 before the piecewise ramp below.
			if (p1 < 0.0F)
				p1++;

			if (p2 < 0.0F)
				p2++;

			if (p3 < 0.0F)
				p3++;

			if (p1 > 1.0F)
				p1--;

			if (p2 > 1.0F)
				p2--;

			if (p3 > 1.0F)
				p3--;

			// Worked case: hue 0, sat 100000 and lum 50000 give frac 1 and var2 0; p1 is one
			// third, so red is 255, and p2 is 0, so green is 0.
			if (p1 < 0.16666667F)
			{
				r = var2 + (frac - var2) * 6.0F * p1;
			}
			else if (p1 >= 0.16666667F && p1 < 0.5F)
			{
				r = frac;
			}
			else if (0.5F < p1 && p1 < 0.6666667F)
			{
				r = var2 + (frac - var2) * 6.0F * (0.6666667F - p1);
			}
			else
			{
				r = var2;
			}

			if (p2 < 0.16666667F)
			{
				g = var2 + (frac - var2) * 6.0F * p2;
			}
			else if (p2 >= 0.16666667F && p2 < 0.5F)
			{
				g = frac;
			}
			else if (0.5F < p2 && p2 < 0.6666667F)
			{
				g = var2 + (frac - var2) * 6.0F * (0.6666667F - p2);
			}
			else
			{
				g = var2;
			}

			if (p3 < 0.16666667F)
			{
				b = var2 + (frac - var2) * 6.0F * p3;
			}
			else if (p3 >= 0.16666667F && p3 < 0.5F)
			{
				b = frac;
			}
			else if (0.5F < p3 && p3 < 0.6666667F)
			{
				b = var2 + (frac - var2) * 6.0F * (0.6666667F - p3);
			}
			else
			{
				b = var2;
			}
			rgb = new RgbColor2(ColorModel.HslColor, Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)));
		}
		return rgb;
	}

	/**
	 * Same conversion as the three-argument form, with the transforms attached to the result.
	 */
	public static ColorValue hslColor(int hue, int sat, int lum, RecordListBase transforms)
	{
		RgbColor2 rgb;
		if (sat == 0)
		{
			int l = (int) (255.0F * ((lum / 1000) / 100F));
			rgb = new RgbColor2(ColorModel.HslColor, Color.rgb(l, l, l), transforms);
		}
		else
		{
			float intHue = (hue / 60000);
			float luminance = ((lum / 1000) / 100F);
			float saturation = ((sat / 1000) / 100F);
			float r, g, b;
			float frac;

			if (luminance < 0.5)
			{
				frac = luminance * (1.0F + saturation);
			}
			else
			{
				frac = luminance + saturation - (luminance * saturation);
			}

			float var2 = 2.0F * luminance - frac;

			float p1 = intHue / 360.0F + 0.33333334F;
			float p2 = intHue / 360.0F;
			float p3 = intHue / 360.0F - 0.33333334F;

			if (p1 < 0.0F)
				p1++;

			if (p2 < 0.0F)
				p2++;

			if (p3 < 0.0F)
				p3++;

			if (p1 > 1.0F)
				p1--;

			if (p2 > 1.0F)
				p2--;

			if (p3 > 1.0F)
				p3--;

			if (p1 < 0.16666667F)
			{
				r = var2 + (frac - var2) * 6.0F * p1;
			}
			else if (p1 >= 0.16666667F && p1 < 0.5F)
			{
				r = frac;
			}
			else if (0.5F < p1 && p1 < 0.6666667F)
			{
				r = var2 + (frac - var2) * 6.0F * (0.6666667F - p1);
			}
			else
			{
				r = var2;
			}

			if (p2 < 0.16666667F)
			{
				g = var2 + (frac - var2) * 6.0F * p2;
			}
			else if (p2 >= 0.16666667F && p2 < 0.5F)
			{
				g = frac;
			}
			else if (0.5F < p2 && p2 < 0.6666667F)
			{
				g = var2 + (frac - var2) * 6.0F * (0.6666667F - p2);
			}
			else
			{
				g = var2;
			}

			if (p3 < 0.16666667F)
			{
				b = var2 + (frac - var2) * 6.0F * p3;
			}
			else if (p3 >= 0.16666667F && p3 < 0.5F)
			{
				b = frac;
			}
			else if (0.5F < p3 && p3 < 0.6666667F)
			{
				b = var2 + (frac - var2) * 6.0F * (0.6666667F - p3);
			}
			else
			{
				b = var2;
			}
			rgb = new RgbColor2(ColorModel.HslColor, Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)), transforms);
		}
		return rgb;
	}

	public static ColorValue systemColor(StubMarker type)
	{
		return new SystemColor(type, null);
	}

	public static ColorValue systemColor(StubMarker type, RecordListBase transforms)
	{
		return new SystemColor(type, null, transforms);
	}

	public static ColorValue schemeColor(ThemeColorSlot scheme)
	{
		return new SchemeColor2(scheme);
	}

	public static ColorValue schemeColor(ThemeColorSlot scheme, RecordListBase transforms)
	{
		return new SchemeColor2(scheme, transforms);
	}

	public static ColorValue presetColor(PresetColor pc)
	{
		return new PresetColor2(pc);
	}

	public static ColorValue presetColor(PresetColor pc, RecordListBase transforms)
	{
		return new PresetColor2(pc, transforms);
	}

	/**
	 * Each public create reads the same six colour children from a different element type and
	 * returns null for a null element.
	 */
	public static ColorValue create(Color2 c)
	{
		return c == null ? null : create(c.scRgbColor, c.srgbColor, c.hslColor, c.systemColor, c.presetColor, c.schemeColor);
	}

	public static ColorValue create(SolidColorFill c)
	{
		return c == null ? null : create(c.scRgbColor, c.srgbColor, c.hslColor, c.systemColor, c.presetColor, c.schemeColor);
	}

	public static ColorValue create(StyleMatrixReference c)
	{
		return c == null ? null : create(c.scRgbColor, c.srgbColor, c.hslColor, c.systemColor, c.presetColor, c.schemeColor);
	}

	public static ColorValue create(GradientStop c)
	{
		return c == null ? null : create(c.scrgbColor, c.srgbColor, c.hslColor, c.systemColor, c.presetColor, c.schemeColor);
	}

	/**
	 * The colour of a colour element: whichever of its colour children is set, null when none is.
	 * A system colour is taken as the colour it last had.
	 */
	private static ColorValue create(ScRgbColor scRgb, SrgbColor srgb, HslColor hsl, SysColor sys, PresetColor preset,
			SchemeColor scheme)
	{
		// Children are tried in a fixed order: sRGB, scheme, scRGB, HSL, preset, then system, so
		// the first present wins and later ones are ignored. Hex text is parsed so that "FF8000"
		// gives 0xFF8000, and a non-hex string throws NumberFormatException.
		if (srgb != null && srgb.value != null)
			return rgbHex(Integer.parseInt(new String(srgb.value), 16));
		if (scheme != null && scheme.value != null)
			return schemeColor(AttributeValueParser.parseThemeColor(scheme.value));
		if (scRgb != null)
			return rgbPercent(scRgb.red, scRgb.green, scRgb.blue);
		if (hsl != null)
			return hslColor(hsl.hue, hsl.saturation, hsl.luminance);
		if (preset != null && preset.value != null)
			return presetColor(AttributeValueParser.parsePresetColor(preset.value));
		if (sys != null)
			return sys.lastColor != null ? rgbHex(Integer.parseInt(sys.lastColor, 16)) : systemColor(StubMarker.Stub);
		return null;
	}

	public ColorValue()
	{
	}

	public ColorValue(RecordListBase transforms)
	{
		this.transforms = transforms;
	}

	/**
	 * Each transform sees the previous transform's result, so reordering the list changes the
	 * final colour.
	 */
	public int resolve(ThemeColorProvider tcp)
	{
		int rgb = computeRgb(tcp);

		if (transforms != null)
		{
			for (int i = 0; i < transforms.size(); i++)
			{
				rgb = ((ColorTransform3) transforms.get(i)).transformColor(rgb);
			}
		}

		return rgb;
	}

	/**
	 * Returns the ARGB value before any transforms; the provider serves colours that depend on the
	 * theme.
	 */
	protected abstract int computeRgb(ThemeColorProvider colorProvider);

	static
	{
		TRANSPARENT = argbHex(0);
		BLACK = argbHex(0xFF000000);
		RED = argbHex(0xFFFF0000);
		WHITE = argbHex(0xFFFFFFFF);
		// The defaults alias the named colours instead of creating new ones, so BACKGROUND_DEFAULT
		// is the same object as WHITE.
		BLACK_DEFAULT = TRANSPARENT;
		FOREGROUND_DEFAULT = WHITE;
		BACKGROUND_DEFAULT = WHITE;
	}
}
