/*
 * Mutable rectangle of bounds held in public fields; the empty constructor leaves all four at
 * zero.
 */
package com.lanrobex.office.excel.view;

public class Selection2 {
	public int top;
	public int bottom;
	public int left;
	public int right;

	public Selection2() {
	}

	public Selection2(int top, int bottom, int left, int right) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}
}
