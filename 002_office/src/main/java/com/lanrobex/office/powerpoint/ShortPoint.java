/*
 * Pair of 16-bit coordinates with no setters; writeTo emits x then y, and the no-arg constructor
 * leaves both at zero.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShortPoint {
	private short x;
	private short y;

	public ShortPoint() {
	}

	public ShortPoint(short x, short y) {
		this.x = x;
		this.y = y;
	}

	public short getX() {
		return this.x;
	}

	public short getY() {
		return this.y;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.write(this.x, out);
		LittleEndianReader.write(this.y, out);
	}
}
