/*
 * Binary record atom, registered under its type id, that reads two integers from the stream.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class BoundsRecord extends RecordAtom {

	private int firstValue, secondValue;

	public BoundsRecord() {
		super(0x020F);
	}

	@Override
	public void readRecord(StreamReader v, int i) throws IOException {
		// The first integer read goes into secondValue and the next into firstValue, so the stream
		// order is the reverse of the field names.
		secondValue = v.readIntE();
		firstValue = v.readIntE();
	}

}
