/*
 * Holds one int color read from a record stream and hands it to the drawing context when the
 * record is applied.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ColorRecord extends RecordAtom {

	protected int value;

	public ColorRecord() {
		super(24);
	}

	public ColorRecord(int color) {
		this();
		value = color;
	}

	@Override
	public void applyTo(DrawingContext ctx) {
		ctx.setColor(value);
	}

	@Override
	public void readRecord(StreamReader s, int len) throws IOException {
		value = s.readIntJ();
	}

	@Override
	public String toString() {
		// %h prints the Integer's hash code in hex, which is the int itself, so 255 prints as ff
		// and -1 as ffffffff.
		return super.toString() + String.format(" %1$h", value);
	}
}
