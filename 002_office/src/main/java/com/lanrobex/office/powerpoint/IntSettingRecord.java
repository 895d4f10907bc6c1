/*
 * Type 0x12C atom whose body is read as one int by readIntI; length is ignored.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntSettingRecord extends RecordAtom {
	private int value;

	public IntSettingRecord() {
		super(0x12C);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		value = reader.readIntI();
	}
}
