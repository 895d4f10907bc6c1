/*
 * Holds a fixed width and height pair: both fields are final, of builds a new instance on every
 * call, and ZERO is one shared zero-size value.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * A width and a height in EMU.
 */
public class LongPair2 implements Serializable {

	public static final LongPair2 ZERO = new LongPair2(0L, 0L);

	public final long width;

	public final long height;

	public static LongPair2 of(long width, long height) {
		return new LongPair2(width, height);
	}

	public LongPair2(long width, long height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		// Prints as [widthxheight], e.g. [9144000x6858000].
		return "[" + width + "x" + height + "]";
	}
}
