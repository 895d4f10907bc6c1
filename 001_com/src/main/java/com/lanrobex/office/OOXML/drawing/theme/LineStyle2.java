/*
 * Holds one theme line style. Theme2 keeps these in order and returns a new default instance for
 * an index that is out of range.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.awt.Color;

public class LineStyle2 {

	/**
	 * -1 is the unset value for each of the int fields.
	 */
	public int width = -1;
	public int compoundType = -1;
	public int dashType = -1;

	public Color color;

	public LineStyle2 copy() {
		LineStyle2 copy = new LineStyle2();
		copy.width = this.width;
		copy.compoundType = this.compoundType;
		copy.dashType = this.dashType;
		copy.color = this.color;
		return copy;
	}
}
