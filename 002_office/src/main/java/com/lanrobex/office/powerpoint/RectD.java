/*
 * Rectangle stored as left, top, right and bottom edges.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class RectD extends RectBase implements Serializable {
	/**
	 * Example: x 10, y 20, width 30, height 40 gives right 40 and bottom 60.
	 */
	public RectD(double x, double y, double width, double height) {
		this.setBounds(x, y, x + width, y + height);
	}

	/**
	 * Takes edge positions, not a size.
	 */
	public void setBounds(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
