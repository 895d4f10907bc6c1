/*
 * Passes 264 to the RecordAtom constructor; the record body is one int, read into a private field.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntValueRecord2 extends RecordAtom {
	private int value;
	public IntValueRecord2()
	{
		super(264);
	}

	@Override
	public void readRecord(StreamReader reader, int pos) throws IOException {
		value = reader.readInt();
	}
}
