/*
 * Fixed 32-byte atom of eight little-endian ints in two groups of four. The first group is minX,
 * minY, maxX and maxY, and the second is left, top, right and bottom. They are read from body
 * offsets 0 to 28 in steps of 4 and written in that same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RectangleAtom extends AtomRecord {
	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	private int left;
	private int top;
	private int right;
	private int bottom;
	
	public RectangleAtom() {
		this.setVersion((short)0);
		this.setType((short)-3785);
		this.setLength(32);
	}
	
	public RectangleAtom(byte[] stream, int offset, int length) {
		readHeader(stream, offset);
		// The + 8 skips the header, so minX starts at offset + 8 and bottom at offset + 36.
		this.minX = LittleEndianReader.readInt(stream, offset + 0 + 8);
		this.minY = LittleEndianReader.readInt(stream, offset + 4 + 8);
		this.maxX = LittleEndianReader.readInt(stream, offset + 8 + 8);
		this.maxY = LittleEndianReader.readInt(stream, offset + 12 + 8);
		this.left = LittleEndianReader.readInt(stream, offset + 16 + 8);
		this.top = LittleEndianReader.readInt(stream, offset + 20 + 8);
		this.right = LittleEndianReader.readInt(stream, offset + 24 + 8);
		this.bottom = LittleEndianReader.readInt(stream, offset + 28 + 8);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// Eight 4-byte writes match the length of 32 set by the default constructor, and their
		// order matches the parse offsets.
		writeHeader(stream);
		writeInt(this.minX, stream);
		writeInt(this.minY, stream);
		writeInt(this.maxX, stream);
		writeInt(this.maxY, stream);
		writeInt(this.left, stream);
		writeInt(this.top, stream);
		writeInt(this.right, stream);
		writeInt(this.bottom, stream);
	}
}
