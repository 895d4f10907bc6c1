/*
 * Holds four int boundaries, left, top, right and bottom, for a rectangle given relative to its
 * container's bounds. The values are set once in the constructor and only read afterwards. copy
 * and clone make a new instance with the same four ints, and matches compares all four.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

/** 
 * represents a rectangle specified as percentage differentials from the bounds of the container shape
 */
public class PercentageBoundProperty extends Property {

	private static final long serialVersionUID = -5957578051371459667L;

	/**
	 * represents the left boundary
	 */
	private int left;

	/**
	 * represents the top boundary
	 */
	private int top;

	/**
	 * represents the right boundary
	 */
	private int right;

	/**
	 * represents the bottom boundary
	 */
	private int bottom;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * No range check is made: any int, negative included, is stored as given.
	 */
	public PercentageBoundProperty(int left, int top, int right, int bottom) {
		super();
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
	public String toString() {
		return "PercentageBound: [ left: " + this.left + " top: " + this.top + " right: " + this.right + " bottom: " + this.bottom + " ]";
	}

	@Override
	public boolean matches(Property otherProperty) {
		boolean result = false;

		if (otherProperty instanceof PercentageBoundProperty) {
			PercentageBoundProperty other = (PercentageBoundProperty) otherProperty;
			// Requires exact equality on all four ints. A null argument fails the instanceof test
			// above, so it gives false.
			if (this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom) {
				result = true;
			}
		}

		return result;
	}

	public PercentageBoundProperty copy() throws CloneNotSupportedException {
		return new PercentageBoundProperty(this.left, this.top, this.right, this.bottom);
	}

}
