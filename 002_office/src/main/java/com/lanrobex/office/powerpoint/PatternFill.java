package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A pattern fill (a:pattFill): the preset pattern name and its foreground and background colours.
 * Each stays null when absent.
 */
public class PatternFill extends ElementHandler {
	public String pattern;

	public Color2 foreground;

	public Color2 background;

	@Override
	public void parseAttributes(Attributes atts) {
		pattern = atts.getValue("prst");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("fgClr".equals(name)) {
			return foreground = new Color2();
		} else if ("bgClr".equals(name)) {
			return background = new Color2();
		}
		throw new RuntimeException("Element 'CT_PatternFillProperties' sholdn't have child element '" + name + "'!");
	}
}
