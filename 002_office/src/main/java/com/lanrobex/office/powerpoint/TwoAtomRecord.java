/*
 * Holds a record made of two consecutive sub-structures after an 8-byte header. They are parsed
 * one after the other and written in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TwoAtomRecord extends AtomRecord {
	private FlaggedIntPair leftAtom;
	private OptionalFields rightAtom;

	public TwoAtomRecord() {
		super();
		setVersion((short) 0);
		setType((short) 4016);
		this.leftAtom = new FlaggedIntPair();
		this.rightAtom = new OptionalFields();
	}

	public TwoAtomRecord(byte[] source, int offset, int len) {
		super();
		// first 8 bytes = record header
		readHeader(source, offset);
		int pos = offset + 8;
		this.leftAtom = new FlaggedIntPair();
		// readFrom returns the bytes it consumed, so the second structure starts right after the
		// first.
		pos += this.leftAtom.readFrom(source, pos);
		this.rightAtom = new OptionalFields();
		pos += this.rightAtom.readFrom(source, pos);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Writes the header and then the two parts in read order, so the parse offsets line up
		// with the written bytes.
		writeHeader(out);
		this.leftAtom.writeTo(out);
		this.rightAtom.writeTo(out);
	}
}
