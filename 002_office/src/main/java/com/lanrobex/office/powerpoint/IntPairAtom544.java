/*
 * A record atom built with type 544 that reads two ints with readIntD and ignores the size
 * argument.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntPairAtom544 extends RecordAtom {

	private int	first;
	private int	second;

	public IntPairAtom544() {
		super(544);
	}

	@Override
	public void readRecord(StreamReader reader, int size) throws IOException {
		// The first value in the stream goes into second and the next into first.
		second = reader.readIntD();
		first = reader.readIntD();
	}
}
