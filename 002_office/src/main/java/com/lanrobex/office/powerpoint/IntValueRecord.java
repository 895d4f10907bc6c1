/*
 * Same shape for type 0x234: readRecord stores one readIntI value and ignores length.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntValueRecord extends RecordAtom {
	private int value;

	public IntValueRecord() {
		super(0x234);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		value = reader.readIntI();
	}
}
