/*
 * Holds one int mode read from a drawing record stream and, on replay, passes it to
 * DrawingContext.setMode; the default type is 18, and the int constructor lets another record type
 * reuse this layout.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ModeRecord extends RecordAtom {

	protected int mode;

	public ModeRecord() {
		super(18);
	}

	public ModeRecord(int type) {
		super(type);
	}

	@Override
	public void applyTo(DrawingContext context) {
		context.setMode(mode);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		this.mode = reader.readInt();
	}

	@Override
	public String toString() {
		return super.toString() + " mode " + mode;
	}

}
