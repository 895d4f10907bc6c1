/*
 * Handles the root theme element and passes themeElements, then objectDefaults, to handlers that
 * share the given Theme2.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.SequentialTagHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;

/**
 * Root element of theme part.
 */
public class ThemeRoot extends SequentialTagHandler {

	public ThemeRoot(Theme2 theme) {
		// -1000 ties the root tag to the DrawingML main namespace as mapped in ThemePart.
		super(-1000, "theme");
		tags = new TagDescriptor[] {
				new StyleRef("themeElements", new ThemeElements(theme), true),
				new StyleRef("objectDefaults", new ObjectDefaults(theme), false),
		};
	}
}
