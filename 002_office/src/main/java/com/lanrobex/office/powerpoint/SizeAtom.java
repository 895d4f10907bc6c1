/*
 * Reads and writes an atom whose 8-byte body holds two ints, width then height; both are zero in a
 * newly built atom.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SizeAtom extends AtomRecord {

	private int width;
	private int height;

	public SizeAtom() {
		super();
		setVersion((short) 0x0);
		setRecordType(RECORD_TYPE_SIZE);
		setLength(0x8);
	}

	public SizeAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// Width is read at offset + 8 and height at offset + 12, past the header.
		width = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		height = LittleEndianReader.readInt(bytes, offset + 4 + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(width, out);
		writeInt(height, out);
	}

	private static final short RECORD_TYPE_SIZE = (short) -3786;
}
