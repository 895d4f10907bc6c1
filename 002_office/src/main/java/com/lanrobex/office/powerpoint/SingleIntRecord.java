/*
 * Stores one int payload after an 8-byte atom header and writes the header followed by that int.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SingleIntRecord extends AtomRecord {

	private int value;

	public SingleIntRecord() {
		super();
		setVersion((short) 0);
		setType((short) 3999);
		// The payload is exactly one 4-byte int.
		setLength(4);
	}

	public SingleIntRecord(byte[] source, int offset, int len) {
		super();

		readHeader(source, offset);
		// The value sits right after the 8-byte header; setRawValue and setValue both just store
		// it.
		setRawValue(LittleEndianReader.readInt(source, offset + 8));
	}

	public void setValue(int newValue) {
		value = newValue;
	}

	public int getValue() {
		return value;
	}

	public void setRawValue(int newValue) {
		value = newValue;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		LittleEndianReader.writeInt(value, out);
	}
}
