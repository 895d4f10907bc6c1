package com.lanrobex.office.OOXML.drawing.elements.text;

import com.lanrobex.office.awt.Color;

/**
 * The defaults of one list level that are read: the run font's typeface, size (hundredths of a
 * point, -1 when not given) and colour (null when not given).
 */
public class ParagraphProperties implements Cloneable {
	public static final ParagraphProperties DEFAULT = new ParagraphProperties();

	public String typeface;
	public int size = -1;
	public Color color;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
