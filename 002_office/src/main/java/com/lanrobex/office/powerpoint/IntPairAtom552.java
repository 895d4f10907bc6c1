/*
 * A record atom built with type 552 that reads two ints with readIntI and ignores the size
 * argument.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntPairAtom552 extends RecordAtom {

	private int	first;
	private int	second;

	public IntPairAtom552() {
		super(552);
	}

	@Override
	public void readRecord(StreamReader reader, int size) throws IOException {
		// The first value in the stream goes into second and the next into first.
		second = reader.readIntI();
		first = reader.readIntI();
	}
}
