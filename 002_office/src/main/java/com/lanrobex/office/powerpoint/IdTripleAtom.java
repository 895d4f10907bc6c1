/*
 * Fixed 12-byte atom of record type 12016 that holds three little-endian ints at payload offsets
 * 0, 4 and 8; it parses them after the 8-byte header and writes them back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IdTripleAtom extends AtomRecord {

	private int firstId;
	private int secondId;
	private int thirdId;

	public IdTripleAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 12016);
		setRecordLength(12);
	}

	public IdTripleAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 4;
		firstId = LittleEndianReader.readInt(data, cursor + 0 * width);
		secondId = LittleEndianReader.readInt(data, cursor + 1 * width);
		thirdId = LittleEndianReader.readInt(data, cursor + 2 * width);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);

		writeInt(firstId, stream);
		writeInt(secondId, stream);
		writeInt(thirdId, stream);
	}

}
