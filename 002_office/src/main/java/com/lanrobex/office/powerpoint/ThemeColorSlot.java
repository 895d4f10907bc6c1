package com.lanrobex.office.powerpoint;

/**
 * Names the theme color slots that a ThemeColorProvider resolves to colors.
 */
public enum ThemeColorSlot {
	Accent1,
	Accent2,
	Accent3,
	Accent4,
	Accent5,
	Accent6,
	Text1,
	Text2,
	Background1,
	Background2,
	Light1,
	Light2,
	Dark1,
	Dark2,
	HyperlinkFollowed,
	Hyperlink,
	StyleColor,
	TextColor;
}
