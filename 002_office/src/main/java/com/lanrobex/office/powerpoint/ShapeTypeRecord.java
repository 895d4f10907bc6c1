/*
 * Record that reads a map mode from the stream and, when applied, sets it on the drawing context;
 * toString appends the mode name, or "null" when none was read.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ShapeTypeRecord extends RecordAtom {
	public ShapeTypeRecord() { super(17); }
	protected ShapeTypeRecord(int defaultType) {
		super(defaultType);
	}

	protected MapMode mode;

	@Override
	public void applyTo(DrawingContext cx) {
		cx.setMapMode(mode);
	}

	@Override
	public void readRecord(StreamReader in, int len) throws IOException {
		mode = MapMode.fromValue(in.readIntH());
	}

	@Override
	public String toString() {
		return super.toString() + " mode: "+(mode != null ? mode.name() : "null");
	}
}
