/*
 * A record of type 764 that reads a StyleRecord and, when applied, registers it in the drawing
 * context's style table, keeping the returned index.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class BitmapCommand extends IndexedRecord {

	public BitmapCommand() {
		super(764);
	}

	@Override
	public void applyTo(DrawingContext dc) {
		index = dc.styleIndex(value);
	}

	@Override
	public void readRecord(StreamReader r, int recLen) throws IOException {
		value = new StyleRecord();
		value.readRecord(r, recLen);
	}

}
