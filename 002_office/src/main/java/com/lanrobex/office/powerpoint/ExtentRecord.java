/*
 * Binary record atom, registered under its type id, that reads two integers in stream order, first
 * into firstValue and then into secondValue.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ExtentRecord extends RecordAtom {

	private int firstValue, secondValue;

	public ExtentRecord() {
		super(0x0211);
	}

	@Override
	public void readRecord(StreamReader v, int i) throws IOException {
		firstValue = v.readIntE();
		secondValue = v.readIntE();
	}

}
