/*
 * Holds one colour read from a drawing record stream and, on replay, makes it the current colour
 * of the DrawingContext.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ColorRecord3 extends RecordAtom {

	private int color;

	public ColorRecord3() {
		super(25);
	}

	@Override
	public void applyTo(DrawingContext context) {
		context.setColor(color);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		this.color = reader.readColor();
	}

	@Override
	public String toString() {
		// %h prints the hash code in hex, and an Integer's hash code is its own value, so 0xff0000
		// shows as ff0000.
		return super.toString() + " color " + String.format("%1$h", color);
	}

}
