/*
 * Atom holding one int after the 8-byte record header, with record length 4 preset when built
 * empty.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntegerAtom extends SimpleRecord {
	public IntegerAtom() {
		this.setOptions((short) 0);
		this.setRecordType((short) 0x0F9E);
		this.setRecordLength(4);
	}

	/**
	 * len is not used; the value is read straight after the header.
	 */
	public IntegerAtom(byte[] data, int start, int len) {
		this.readHeader(data, start);
		value = LittleEndianReader.readInt(data, start + 8);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		this.writeHeader(out);

		this.writeIntValue(value, out);
	}

	private int value;

}
