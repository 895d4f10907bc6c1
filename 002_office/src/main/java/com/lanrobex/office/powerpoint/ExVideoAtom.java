/*
 * Atom of two little-endian ints, width then height, read after the 8-byte header and written back
 * in that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExVideoAtom extends AtomRecord {
	private int width, height;

	public ExVideoAtom() {
		setVersion((short)0x0000);
		setType((short)0x1004);
		setLength(4 + 4); // The two UInt32LE fields
	}
	
	public ExVideoAtom(byte[] source, int start, int len) {
		// Get the dimensions
		this.readHeader(source,start);
		// Width sits at body offset 0 and height at 4; a new atom keeps both at 0.
		width = LittleEndianReader.readInt(source, start+0+8);
		height = LittleEndianReader.readInt(source, start+4+8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(width, out);
		writeInt(height, out);
	}
}
