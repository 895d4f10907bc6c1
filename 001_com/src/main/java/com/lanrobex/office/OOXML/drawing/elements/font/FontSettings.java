package com.lanrobex.office.OOXML.drawing.elements.font;

import com.lanrobex.office.awt.Color;

/**
 * The default run font of one list level: typeface, size (hundredths of a point, -1 when not
 * given) and colour (null when not given).
 */
public class FontSettings implements Cloneable {
	public static final FontSettings DEFAULT = new FontSettings();

	public String typeface;
	public int size = -1;
	public Color color;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
