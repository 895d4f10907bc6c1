/*
 * Fixed 16-byte atom of four little-endian ints (left, top, right and bottom), parsed from body
 * offsets 0, 4, 8 and 12 and written back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class InsetsAtom extends AtomRecord {
	private int insetLeft;
	private int insetTop;
	private int insetRight;
	private int insetBottom;
	
	/**
	 * The inset fields stay 0 here, so a new atom writes four zero ints.
	 */
	public InsetsAtom() {
		this.setVersion((short)0);
		this.setType((short)-3789);
		this.setLength(16);
	}

	public InsetsAtom(byte[] stream, int offset, int length) {
		readHeader(stream, offset);
		// Each read adds 8 to step over the header, so insetBottom comes from offset + 20.
		this.insetLeft = LittleEndianReader.readInt(stream, offset + 0 + 8);
		this.insetTop = LittleEndianReader.readInt(stream, offset + 4 + 8);
		this.insetRight = LittleEndianReader.readInt(stream, offset + 8 + 8);
		this.insetBottom = LittleEndianReader.readInt(stream, offset + 12 + 8);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(this.insetLeft, stream);
		writeInt(this.insetTop, stream);
		writeInt(this.insetRight, stream);
		writeInt(this.insetBottom, stream);
	}
}
