/*
 * Passes 522 to RecordAtom; the record body is two ints, read in order into firstValue and then
 * secondValue.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class TwoIntRecord extends RecordAtom {
	private int firstValue;
	private int secondValue;
	public TwoIntRecord()
	{
		super(522);
	}

	@Override
	public void readRecord(StreamReader reader, int pos) throws IOException {
		firstValue = reader.readInt();
		secondValue = reader.readInt();
	}
}
