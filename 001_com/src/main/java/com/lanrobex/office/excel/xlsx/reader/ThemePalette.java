package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief The initial workbook color palette and some useful colors
 *
 * The class can also apply colors from a theme to this initial palette. It
 * then derives the various palette colors from the theme colors.
 */
public class ThemePalette
{
	/**
	 * @brief One of the initial palette colors
	 * 
	 * Indicates the background color.
	 */
	public int backgroundColor   = 0xFFFFFFFF;
	
	/**
	 * @brief One of the initial palette colors
	 * 
	 * Indicates the alternate color.
	 */
	public int alternateColor    = 0xFFE7E7E7;
	
	/**
	 * @brief One of the initial palette colors
	 * 
	 * Indicates the text color.
	 */
	public int textColor         = 0xFF000000;
	
	/**
	 * @brief One of the initial palette colors
	 * 
	 * Indicates the foreground color.
	 */
	public int foregroundColor   = 0xFF000000;
	
	/**
	 * @brief Six colors that may vary in the theme
	 */
	protected int palette[];

	
	/**
	 * @brief Class constructor
	 */
	public ThemePalette() {
		// Initialize the 'palette' color list
		palette = new int[6];
		// These six defaults stay in place until applyTheme replaces them, and getPaletteColor
		// cycles through them by index modulo 6.
		palette[0] = 0xFF4F81BD;
		palette[1] = 0xFFC0504D;
		palette[2] = 0xFF9BBB59;
		palette[3] = 0xFF71588F;
		palette[4] = 0xFF4198AF;
		palette[5] = 0xFFDB843D;
	}

	/**
	 * @brief Convert a palette index to an RGB color
	 * 
	 * Indices beyond the six base colors reuse a base color whose red, green
	 * and blue components are raised by index / 6.
	 *
	 * @param index	The zero-based palette index; negative values yield the first color
	 * @return	The RGB color
	 */
	public int getPaletteColor(int index) {
		int color;
		
		if (index >= 0) {
			// Divide the index by the color list size
			int divisor = palette.length;
			// For example, index 14 gives r = 2 and q = 2, so palette[2] is returned with red,
			// green and blue each raised by 2. Indices 0 to 5 return the base color unchanged.
			int r = index % divisor;
			int q = index / divisor;
			
			// Obtain the base palette color
			color = palette[r];
			
			// Adjust its brightness for indices beyond 5
			if (q != 0)
				color = brightenColor(color, q);
		}
		else {
			// Return the zero-th palette color if index < 0
			color = palette[0];
		}
			
		return color;
	}
	
	/**
	 * Apply the theme-related colors
	 * 
	 * @param theme	Theme index from workbook properties, 1 to 48; other values are ignored
	 * @param parser Color parser linked to the current theme
	 */
	public void applyTheme(int theme, ThemeParser parser) {
		// Skip unknown themes
		if (theme < 1 || theme > 48 || parser == null)
			return;
		
		// Derive various initial colors from the theme
		initBackgroundColor(theme, parser);
		// Each init step writes its own field and reads only theme and parser, so the order of
		// these calls does not change the result.
		initAlternateColor(theme, parser);
		initTextColor(theme, parser);
		
		// Update the foreground color
		initForegroundColor(theme, parser);
		
		// Update the base palette
		initPalette(theme, parser);
	}

	/**
	 * Identify background color
	 * @param theme	Theme index from workbook properties
	 * @param parser Color parser linked to the current theme
	 */
	protected void initBackgroundColor(int theme, ThemeParser parser) {
		// The OR forces the alpha byte to 0xFF whatever the top byte returned by findColorIndex
		// holds. Every theme color below is made opaque the same way.
		if (theme >= 41) {
			// Themes 41-48 take their background color from the 'dk1' theme color
			backgroundColor = parser.findColorIndex("dk1");
			backgroundColor |= 0xFF000000;
		}
		else {
			// All other themes take their background color from the 'lt1' theme color
			backgroundColor = parser.findColorIndex("lt1");
			backgroundColor |= 0xFF000000;
		}
	}

	/**
	 * Identify the alternate color
	 * @param theme	Theme index from workbook properties
	 * @param parser Color parser linked to the current theme
	 */
	protected void initAlternateColor(int theme, ThemeParser parser) {
		// Themes fall into three bands: 1-32 plain 'lt1', 33-34 lightened 'dk1', and 35-48 split
		// further below.
		if (theme >= 33) {
			if (theme >= 35) {
				if (theme >= 35 && theme < 41) {
					// Theme 35 maps to accent1 and theme 40 maps to accent6.
					alternateColor = parser.findColorIndex("accent" + (theme - 34));
					alternateColor = ColorUtils.applyTint(0.93, alternateColor);
					alternateColor |= 0xFF000000;
				}
				else {
					// Gray-ish
					alternateColor = parser.findColorIndex("dk1");
					alternateColor |= 0xFF000000;
					alternateColor = ColorUtils.applyTint(0.3, alternateColor);
				}
			}
			else {
				// Themes 33-34 take their alternate color from the 'dk1' theme color, lightened
				alternateColor = parser.findColorIndex("dk1");
				alternateColor |= 0xFF000000;
				alternateColor = ColorUtils.applyTint(0.88, alternateColor);
			}
		}
		else {
			// Themes 1-32 take their alternate color from the 'lt1' theme color
			alternateColor = parser.findColorIndex("lt1");
			alternateColor |= 0xFF000000;
		}
	}

	/**
	 * Identify the text color
	 * @param theme	Theme index from workbook properties
	 * @param parser Color parser linked to the current theme
	 */
	protected void initTextColor(int theme, ThemeParser parser) {
		if (theme >= 41) {
			// Themes 41-48 darken the 'tx1' theme color by 30%
			textColor = parser.findColorIndex("tx1");
			textColor |= 0xFF000000;
			textColor = ColorUtils.applyTint(-0.3, textColor);
		}
		else {
			// All other themes darken the 'tx1' theme color by 50%
			textColor = parser.findColorIndex("tx1");
			textColor |= 0xFF000000;
			textColor = ColorUtils.applyTint(-0.5, textColor);
		}
	}

	/**
	 * Determine the six base colors of the palette
	 * @param theme	Theme index from workbook properties
	 * @param parser Color parser linked to the current theme
	 */
	protected void initPalette(int theme, ThemeParser parser) {
		// Update the base palette
		switch (theme % 8) {
			// theme % 8 picks the scheme: 9 gives dk1 shades, 10 gives the plain accents, 11 to 15
			// give accent1 to accent5 shades, and 16 gives accent6 shades. The accent tints run
			// from -0.3 (darker) to 0.88 (near white).
			case 0:
				int color = parser.findColorIndex("accent6") | 0xFF000000;
				// Shades of the accent6 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;

			case 1:
				// 'color' is declared in case 0 but stays in scope for the whole switch block.
				// Each case assigns it before use.
				color = parser.findColorIndex("dk1") | 0xFF000000;
				// Shades of the dk1 color
				palette[0] = ColorUtils.applyTint(0.93, color);
				palette[1] = ColorUtils.applyTint(0.78, color);
				palette[2] = ColorUtils.applyTint(0.55, color);
				palette[3] = ColorUtils.applyTint(0.88, color);
				palette[4] = ColorUtils.applyTint(0.7, color);
				palette[5] = ColorUtils.applyTint(0.3, color);
				break;

			case 2:
				// Use the six accent colors as they are
				int color1 = parser.findColorIndex("accent1") | 0xFF000000;
				palette[0] = color1;
				int color2 = parser.findColorIndex("accent2") | 0xFF000000;
				palette[1] = color2;
				int color3 = parser.findColorIndex("accent3") | 0xFF000000;
				palette[2] = color3;
				int color4 = parser.findColorIndex("accent4") | 0xFF000000;
				palette[3] = color4;
				int color5 = parser.findColorIndex("accent5") | 0xFF000000;
				palette[4] = color5;
				int color6 = parser.findColorIndex("accent6") | 0xFF000000;
				palette[5] = color6;
				break;

			case 3:
				color = parser.findColorIndex("accent1") | 0xFF000000;
				// Shades of the accent1 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;

			case 4:
				color = parser.findColorIndex("accent2") | 0xFF000000;
				// Shades of the accent2 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;

			case 5:
				color = parser.findColorIndex("accent3") | 0xFF000000;
				// Shades of the accent3 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;

			case 6:
				color = parser.findColorIndex("accent4") | 0xFF000000;
				// Shades of the accent4 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;

			case 7:
				color = parser.findColorIndex("accent5") | 0xFF000000;
				// Shades of the accent5 color
				palette[0] = ColorUtils.applyTint(-0.3, color);
				palette[1] = ColorUtils.applyTint(0.05, color);
				palette[2] = ColorUtils.applyTint(0.3, color);
				palette[3] = ColorUtils.applyTint(0.55, color);
				palette[4] = ColorUtils.applyTint(0.73, color);
				palette[5] = ColorUtils.applyTint(0.88, color);
				break;
		}

	}

	/**
	 * Identify foreground color
	 * @param theme  Theme index from workbook properties
	 * @param parser Color parser linked to the current theme
	 */
	protected void initForegroundColor(int theme, ThemeParser parser) {
		if (theme >= 41) {
			// Themes 41-48 take their foreground color from the 'tx1' theme color
			foregroundColor = parser.findColorIndex("tx1");
			foregroundColor |= 0xFF000000;
		}
		else {
			// All other themes take their foreground color from the 'dk1' theme color
			foregroundColor = parser.findColorIndex("dk1");
			foregroundColor |= 0xFF000000;
		}
	}

	/**
	 * Brighten one of the base palette colors based on its shade number
	 * @param color  The base color to brighten, [argb]
	 * @param shift A small positive or zero offset to add to r, g, b
	 * @return The brightened color [argb]
	 */
	protected int brightenColor(int color, int shift) {
		// Extract the red, green, blue components from the original color
		int _blue = color & 0x000000FF;
		int green = color & 0x0000FF00;
		green >>= 8;
		int red = color & 0x00FF0000;
		red >>= 16;
		
		// Apply the brightening factor
		_blue += shift;
		// Each channel wraps modulo 256 rather than clamping, so 0xFE + 3 gives 0x01. The input
		// alpha is discarded and the result alpha is always 0xFF.
		_blue &= 0x000000FF;
		green += shift;
		green &= 0x000000FF;
		red += shift;
		red &= 0x000000FF;
		
		// Seal the new color; the 0xFF ends up as the alpha byte after the shifts
		color = 0x00000000;
		color |= 0x0000FF00;
		color |= red;
		color <<= 8;
		color |= green;
		color <<= 8;
		color |= _blue;
		
		return color;
	}
}
