/*
 * Parses the clrScheme element of a theme. Each of the twelve named child tags, from dk1 to
 * folHlink, goes through a StyleRef to its own ColorElement, and every ColorElement reports back
 * to this object as its ColorHost. Writes and lookups are both passed to the shared Theme2, so the
 * scheme holds no colors of its own.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.elements.ColorElement;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;
import com.lanrobex.office.awt.Color;

/**
 * Theme color scheme.
 * 
 * Mostly ID to color mappings.
 */
public class ColorScheme2 extends TagSequenceHandler implements ColorElement.ColorHost {

	Theme2 theme;

	public ColorScheme2(Theme2 theme) {
		super("clrScheme");
		this.theme = theme;

		// Every ColorElement gets this same host, so colors from any child tag reach the same
		// theme map.
		tags = new TagDescriptor[] {
				new StyleRef("dk1", new ColorElement(this)),
				new StyleRef("lt1", new ColorElement(this)),
				new StyleRef("dk2", new ColorElement(this)),
				new StyleRef("lt2", new ColorElement(this)),
				new StyleRef("accent1", new ColorElement(this)),
				new StyleRef("accent2", new ColorElement(this)),
				new StyleRef("accent3", new ColorElement(this)),
				new StyleRef("accent4", new ColorElement(this)),
				new StyleRef("accent5", new ColorElement(this)),
				new StyleRef("accent6", new ColorElement(this)),
				new StyleRef("hlink", new ColorElement(this)),
				new StyleRef("folHlink", new ColorElement(this)), };
	}

	@Override
	public Theme2 getTheme() {
		return this.theme;
	}

	@Override
	public void setDefaultColor(String id, Color color) {
		// Replaces any earlier color that has the same id in the theme's map.
		theme.setColor(id, color);
	}

	@Override
	public Color resolveColor(String as) {
		// Goes through Theme2.getColor, so the id is first remapped by the theme's color aliases
		// when these are set; an unknown id gives null.
		return theme.getColor(as);
	}
}
