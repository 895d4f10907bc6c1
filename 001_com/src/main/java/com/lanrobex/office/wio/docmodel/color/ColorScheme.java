/*
 * Declares the named color slots of a scheme and one lookup that maps a slot to its color
 * property.
 */
package com.lanrobex.office.wio.docmodel.color;

public interface ColorScheme {

	static enum ColorSchemeEnum {
		Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Text1, Text2, Background1, Background2, Light1, Light2, Dark1, Dark2, HyperlinkFollowed, Hyperlink, StyleColor, TextColor
	}

	ColorPropertyExt resolveColor(ColorSchemeEnum cse);
}
