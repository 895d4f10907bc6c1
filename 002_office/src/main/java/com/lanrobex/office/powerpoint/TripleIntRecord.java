/*
 * Holds three ints after an 8-byte atom header and writes them back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TripleIntRecord extends AtomRecord {
	private int valueA;
	private int valueB;
	private int valueC;

	public TripleIntRecord() {
		super();
		setVersion((short) 0);
		setType((short) 4007);
		// The payload is three 4-byte ints, 12 bytes.
		setLength(12);
	}

	public TripleIntRecord(byte[] source, int offset, int len) {
		super();

		readHeader(source, offset);
		// Each int is read at payload offset 0, 4 or 8 past the header.
		int pos = offset + 0 + 8;
		valueA = LittleEndianReader.readInt(source, pos);
		pos = offset + 4 + 8;
		valueB = LittleEndianReader.readInt(source, pos);
		pos = offset + 8 + 8;
		valueC = LittleEndianReader.readInt(source, pos);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(valueA, out);
		writeInt(valueB, out);
		writeInt(valueC, out);
	}
}
