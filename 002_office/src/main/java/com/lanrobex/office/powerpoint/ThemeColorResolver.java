package com.lanrobex.office.powerpoint;

/**
 * The text colour of a table style part's text style: its own colour, else its font reference's.
 */
public final class ThemeColorResolver {

	private ThemeColorResolver() {
	}

	/** Null when the text style names no colour. */
	public static ColorValue fromTextStyle(TableTextStyle style) {
		ColorValue color = ColorValue.create(style.fontColor);
		return color != null ? color : ColorValue.create(style.fontRef);
	}
}
