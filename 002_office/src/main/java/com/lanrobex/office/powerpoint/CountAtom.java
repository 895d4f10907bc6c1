/*
 * Fixed four-byte atom of record type 12015 that carries one count; parsing skips the 8-byte
 * header and reads a little-endian int, and writing emits the header and then that int.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class CountAtom extends AtomRecord {

	private int count;

	public CountAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 12015);
		setRecordLength(4);
	}

	public CountAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		count = LittleEndianReader.readInt(data, cursor);
	}

	public int getCount() {
		return count;
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(count, stream);
	}

}
