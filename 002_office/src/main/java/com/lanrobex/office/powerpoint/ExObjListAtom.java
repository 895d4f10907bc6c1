/*
 * Atom holding one little-endian int count after the 8-byte header, read and written in that one
 * field.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExObjListAtom extends AtomRecord {
	private int count;

	public ExObjListAtom() {
		setVersion((short)0x0000);
		setType((short)0x040A);
		setLength(4);
		// A new list atom starts with count 1 rather than 0, with a body length of 4 for that int.
		count = 1;
	}

	public ExObjListAtom(byte[] source, int start, int len) {
		// Get the count
		this.readHeader(source,start);
		count = LittleEndianReader.readInt(source, start+8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(count, out);
	}
}
