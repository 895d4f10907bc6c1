/*
 * Fixed 20-byte atom of five little-endian ints (count, offset, length, depth and flags), read
 * from body offsets 0 to 16 and written in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeInfoAtom extends AtomRecord {
	private int count;
	private int offset;
	private int length;
	private int depth;
	private int flags;
	
	public ShapeInfoAtom() {
		this.setVersion((short)0);
		this.setType((short)-3776);
		this.setLength(20);
	}
	
	/**
	 * The offset and length parameters shadow the fields of the same names. The reads therefore
	 * use the parameter offset, and this. assigns the fields.
	 */
	public ShapeInfoAtom(byte[] stream, int offset, int length) {
		readHeader(stream, offset);
		this.count = LittleEndianReader.readInt(stream, offset + 0 + 8);
		this.offset = LittleEndianReader.readInt(stream, offset + 4 + 8);
		this.length = LittleEndianReader.readInt(stream, offset + 8 + 8);
		this.depth = LittleEndianReader.readInt(stream, offset + 12 + 8);
		this.flags = LittleEndianReader.readInt(stream, offset + 16 + 8);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(this.count, stream);
		writeInt(this.offset, stream);
		writeInt(this.length, stream);
		writeInt(this.depth, stream);
		writeInt(this.flags, stream);
	}

}
