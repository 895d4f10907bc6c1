/*
 * Handles a theme's objectDefaults element and passes its spDef child to ShapeDefault, which
 * stores shape and text defaults in the theme.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;

public class ObjectDefaults extends TagSequenceHandler {

	public ObjectDefaults(Theme2 theme) {
		super("objectDefaults");
		tags = new TagDescriptor[] {
				new StyleRef("spDef", new ShapeDefault(theme), false),
		};
	}

}
