package com.lanrobex.office.powerpoint;

/**
 * A text position that a layout hands back, such as the first or last cell of a table row.
 */
public class TextRunBreak {
	public int index;

	TextRunBreak(int index) {
		this.index = index;
	}
}
