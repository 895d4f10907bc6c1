/*
 * Fixed four-byte atom of record type 6010 that holds one little-endian int, read right after the
 * 8-byte header and written back after it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ValueAtom extends AtomRecord {

	private int value;

	public ValueAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 6010);
		setRecordLength(4);
	}

	public ValueAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 4;
		value = LittleEndianReader.readInt(data, cursor + 0 * width);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);

		writeInt(value, stream);
	}

}
