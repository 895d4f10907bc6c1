/*
 * Reads and writes an atom with a 16-byte body of four ints, in left, top, right, bottom order; a
 * new atom has all four at zero.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RectAtom2 extends AtomRecord {

	private int left;
	private int top;
	private int right;
	private int bottom;

	public RectAtom2() {
		super();
		setVersion((short) 0x0);
		setRecordType(RECORD_TYPE_RECT);
		setLength(0x10);
	}

	public RectAtom2(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// The ints start after the 8-byte header, at offset + 8, + 12, + 16 and + 20.
		left = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		top = LittleEndianReader.readInt(bytes, offset + 4 + 8);
		right = LittleEndianReader.readInt(bytes, offset + 8 + 8);
		bottom = LittleEndianReader.readInt(bytes, offset + 12 + 8);
	}

	/**
	 * ShapeInfoContainer checks this value to decide whether an outline container follows this
	 * atom in the byte stream.
	 */
	public int getLeft() {
		return left;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(left, out);
		writeInt(top, out);
		writeInt(right, out);
		writeInt(bottom, out);
	}

	private static final short RECORD_TYPE_RECT = (short) -3800;
}
