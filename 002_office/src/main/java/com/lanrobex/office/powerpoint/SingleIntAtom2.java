/*
 * Reads and writes an atom with a single int as its body; in GroupedRecordsContainer each such
 * atom opens a new group of the records that follow it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SingleIntAtom2 extends AtomRecord {

	private int count;

	public SingleIntAtom2() {
		super();
		setVersion((short) 0);
		setRecordType(RECORD_TYPE_SOLO_INT);
		setLength(4);
	}

	public SingleIntAtom2(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// The int sits immediately after the 8-byte header.
		count = LittleEndianReader.readInt(bytes, offset + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(count, out);
	}

	private static final short RECORD_TYPE_SOLO_INT = (short) -3773;
}
