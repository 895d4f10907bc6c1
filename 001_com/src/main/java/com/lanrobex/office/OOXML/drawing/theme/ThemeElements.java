/*
 * Parses themeElements, handing the color, font and format schemes to handlers that all write into
 * the same Theme2.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.SequentialTagHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.drawing.elements.FontSchemeElement;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;

/**
 * Child element of theme element. Contains theme style information.
 */

public class ThemeElements extends SequentialTagHandler {


	public ThemeElements(Theme2 theme) {
		super("themeElements");
		tags = new TagDescriptor[] {
				new StyleRef("clrScheme", new ColorScheme2(theme), true),
				new StyleRef("fontScheme", new FontSchemeElement(theme)),
				new StyleRef("fmtScheme", new FormatScheme(theme), true),
				};
	}


}
