/*
 * Fixed 12-byte atom of record type 1024, record version 2, that holds three little-endian ints at
 * payload offsets 0, 4 and 8; a new atom starts with the third int at 2 and the others at 0.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ThreeIntAtom extends AtomRecord {

	private int first;
	private int second;
	private int third;

	public ThreeIntAtom() {
		setRecordVersion((short) 2);
		setRecordType((short) 1024);
		setRecordLength(12);
		third = 2;
	}

	public ThreeIntAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 4;
		first = LittleEndianReader.readInt(data, cursor + 0 * width);
		second = LittleEndianReader.readInt(data, cursor + 1 * width);
		third = LittleEndianReader.readInt(data, cursor + 2 * width);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);

		writeInt(first, stream);
		writeInt(second, stream);
		writeInt(third, stream);
	}

}
