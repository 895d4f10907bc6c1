package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A point of two 32-bit values (ShapeAnchor's offset), written x first.
 */
public class IntPoint {
	private int x;
	private int y;

	public IntPoint() {
	}

	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void write(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(x, out);
		LittleEndianReader.writeInt(y, out);
	}
}
