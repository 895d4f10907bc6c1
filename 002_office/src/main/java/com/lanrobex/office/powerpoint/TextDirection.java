/*
 * Seven text direction constants, from Horizontal through the WordArt vertical forms.
 */
package com.lanrobex.office.powerpoint;

public enum TextDirection {
	Horizontal,
	Vertical,
	Vertical270,
	EastAsianVertical,
	MongolianVerticl,
	WordArtVertical,
	WordArtVerticalRightToLeft;
}
