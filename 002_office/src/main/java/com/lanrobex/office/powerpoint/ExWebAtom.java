/*
 * Atom of two little-endian ints named left and top, read after the 8-byte header and written back
 * in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExWebAtom extends AtomRecord {
	private int left, top;

	public ExWebAtom() {
		setVersion((short)0x0000);
		setType((short)0x1013);
		setLength(4 + 4); // The two UInt32LE fields
	}
	public ExWebAtom(byte[] source, int start, int len) {
		// Get the dimensions
		this.readHeader(source,start);
		// Left sits at body offset 0 and top at 4; a new atom holds zeros.
		left = LittleEndianReader.readInt(source, start+0+8);
		top = LittleEndianReader.readInt(source, start+4+8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(left, out);
		writeInt(top, out);
	}
}
