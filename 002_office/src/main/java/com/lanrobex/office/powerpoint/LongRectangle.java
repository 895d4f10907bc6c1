/*
 * Mutable rectangle with long coordinates; the four-argument constructor takes left, top, width
 * and height in that order, which differs from the field declaration order.
 */
package com.lanrobex.office.powerpoint;

public class LongRectangle {
	public long top;
	public long left;
	public long width;
	public long height;

	public LongRectangle() {
	}

	public LongRectangle(long i, long j, long k, long l) {
		this.left = i;
		this.top = j;
		this.width = k;
		this.height = l;
	}

	@Override
	public String toString() {
		return "[x = " + left + "; y = " + top + "; width = " + width + "; height = " + height + "]";
	}
}
