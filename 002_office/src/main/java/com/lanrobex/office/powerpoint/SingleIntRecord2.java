/*
 * Binary record atom, registered under its type id, that reads one integer with readIntI rather
 * than the readIntE used by the other records.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class SingleIntRecord2 extends RecordAtom {

	private int value;

	public SingleIntRecord2() {
		super(0x012B);
	}

	@Override
	public void readRecord(StreamReader v, int i) throws IOException {
		value = v.readIntI();
	}

}
