/*
 * Integer rectangle value that matches another only when left, top, right and bottom are all
 * equal.
 */
package com.lanrobex.office.powerpoint;

public class RectPropertyValue implements PropertyValue {

	private int left;
	private int top;
	private int right;
	private int bottom;

	/**
	 * Edges are stored as given; nothing checks that left is below right or top below bottom.
	 */
	public RectPropertyValue(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	@Override
	public boolean matches(PropertyValue other) {
		if (other instanceof RectPropertyValue) {
			RectPropertyValue rpv = (RectPropertyValue)other;
			return (left == rpv.left) && (top == rpv.top) && (right == rpv.right) && (bottom == rpv.bottom);
		}
		return false;
	}
}
