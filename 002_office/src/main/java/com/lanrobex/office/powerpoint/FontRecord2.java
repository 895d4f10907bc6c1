/*
 * Reads a FontRecord from the stream, then registers it with the drawing context and keeps the
 * index it is given.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class FontRecord2 extends IndexedRecord4 {
	private FontRecord font;
	private int index;

	public FontRecord2() {
		super(764);
	}

	public void applyTo(DrawingContext context) {
		// The index is only set once applyTo runs; before that, toString reports 0.
		index = context.addObject(font);
	}

	public String toString() {
		return super.toString() + "font: " + font.toString() + " index:" + index;
	}

	public void readRecord(StreamReader reader, int typeArg) throws IOException {
		font = new FontRecord(reader, typeArg);
	}
}
