/*
 * Atom of three little-endian ints, width, height and depth, read after the 8-byte header and
 * written back in that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleObjSizeAtom extends AtomRecord {
	private int widthValue;
	private int heightValue;
	private int depth;

	public ExOleObjSizeAtom() {
		setVersion((short)0x0000);
		setType((short)0xFD1);
		// 12 bytes for the three ints; a new atom holds zero in each.
		setLength(12);
	}

	public ExOleObjSizeAtom(byte[] source, int start, int len) {
		this.readHeader(source,start);
		widthValue = LittleEndianReader.readInt(source, start+0+8);
		heightValue = LittleEndianReader.readInt(source, start+4+8);
		depth = LittleEndianReader.readInt(source, start+8+8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(widthValue, out);
		writeInt(heightValue, out);
		writeInt(depth, out);
	}
	
}
