/*
 * Reads and writes an atom with a 12-byte body of three ints; ShapeAnimationContainer keeps one as
 * its shapeRecord.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TripleIntAtom extends AtomRecord {

	private int first;
	private int second;
	private int third;

	public TripleIntAtom() {
		super();
		setVersion((short) 0x0);
		setRecordType(RECORD_TYPE_TRIPLE_INT);
		setLength(0xC);
	}

	public TripleIntAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// The body ints start after the 8-byte header, at offsets 8, 12 and 16 from the record
		// start.
		first = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		second = LittleEndianReader.readInt(bytes, offset + 4 + 8);
		third = LittleEndianReader.readInt(bytes, offset + 8 + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
		writeInt(third, out);
	}

	private static final short RECORD_TYPE_TRIPLE_INT = (short) -3788;
}
