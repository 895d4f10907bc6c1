/*
 * A record of type 247 that reads a DataBlock from the stream and, when applied, installs it as
 * the drawing context's index mapper.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ChartCommand extends RecordAtom {

	private DataBlock dataBlock;

	public ChartCommand() {
		super(247);
	}

	@Override
	public void applyTo(DrawingContext dc) {
		dc.setIndexMapper(dataBlock);
	}

	@Override
	public void readRecord(StreamReader r, int recLen) throws IOException {
		dataBlock = new DataBlock(r);
	}

}
