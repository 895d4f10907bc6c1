/*
 * Fixed 8-byte atom of record type 0x2ee5 that holds two little-endian ints at payload offsets 0
 * and 4; parsing skips the 8-byte header, and writing emits the header and then both ints in
 * order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntPairAtom2 extends AtomRecord {

	private int first;
	private int second;

	public IntPairAtom2() {
		setRecordVersion((short) 0);
		setRecordType((short) 0x2ee5);
		setRecordLength(8);
	}

	public IntPairAtom2(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 4;
		first = LittleEndianReader.readInt(data, cursor + 0 * width);
		second = LittleEndianReader.readInt(data, cursor + 1 * width);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(first, stream);
		writeInt(second, stream);
	}

}
