/*
 * Fixed 8-byte atom holding width and then height as little-endian ints, parsed from body offsets
 * 0 and 4 and written back in that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SizeAtom2 extends AtomRecord {
	private int width;
	private int height;
	
	public SizeAtom2() {
		this.setVersion((short)0);
		this.setType((short)-3799);
		this.setLength(8);
	}
	
	public SizeAtom2(byte[] stream, int offset, int length) {
		readHeader(stream, offset);
		// Reads start at offset + 8, just past the header.
		this.width = LittleEndianReader.readInt(stream, offset + 0 + 8);
		this.height = LittleEndianReader.readInt(stream, offset + 4 + 8);
	}


	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(this.width, stream);
		writeInt(this.height, stream);
	}

}
