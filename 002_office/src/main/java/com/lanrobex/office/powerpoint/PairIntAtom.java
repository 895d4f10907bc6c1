/*
 * Reads and writes an atom whose 8-byte body holds two ints, first then second; the no-argument
 * constructor leaves both zero.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PairIntAtom extends AtomRecord {

	private int first;
	private int second;

	public PairIntAtom() {
		super();
		setVersion((short) 0x0);
		setRecordType(RECORD_TYPE_PAIR_INT);
		setLength(0x8);
	}

	public PairIntAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// Both ints sit right after the 8-byte header, at offset + 8 and offset + 12.
		first = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		second = LittleEndianReader.readInt(bytes, offset + 4 + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
	}

	private static final short RECORD_TYPE_PAIR_INT = (short) -3781;
}
