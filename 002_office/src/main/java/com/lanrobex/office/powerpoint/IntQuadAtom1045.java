/*
 * A record atom built with type 1045 that reads four ints with readIntD and ignores the size
 * argument.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntQuadAtom1045 extends RecordAtom {

	private int first;
	private int second;
	private int third;
	private int fourth;

	public IntQuadAtom1045() {
		super(1045);
	}

	@Override
	public void readRecord(StreamReader reader, int size) throws IOException {
		first = reader.readIntD();
		// The fields are filled in stream order first, third, second, fourth, not in their
		// declared order.
		third = reader.readIntD();
		second = reader.readIntD();
		fourth = reader.readIntD();
	}

}
