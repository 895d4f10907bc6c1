/*
 * Holds eight shorts, four edges followed by four extra values, read from a 16-byte array and
 * written back as 16 bytes in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RectAtom {

	private short left;
	private short top;
	private short right;
	private short bottom;
	private short extraLeft;
	private short extraTop;
	private short extraRight;
	private short extraBottom;

	public RectAtom() {
	}
	
	public RectAtom(byte[] source) {
		// Any array not exactly 16 bytes long is ignored without an error, leaving all eight
		// fields 0 as with the no-argument constructor; writeTo then still writes eight zero
		// shorts.
		if (16 != source.length) {
			// Invalid
			return;
		} else {
			this.left = LittleEndianReader.readShort(source, 0);
			this.top = LittleEndianReader.readShort(source, 2);
			this.right = LittleEndianReader.readShort(source, 4);
			this.bottom = LittleEndianReader.readShort(source, 6);
			this.extraLeft = LittleEndianReader.readShort(source, 8);
			this.extraTop = LittleEndianReader.readShort(source, 10);
			this.extraRight = LittleEndianReader.readShort(source, 12);
			this.extraBottom = LittleEndianReader.readShort(source, 14);
		}
	}
	
	/**
	 * Field order matches the reading constructor, so a block read in is written back byte for
	 * byte.
	 */
	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeShort(left, out);
		LittleEndianReader.writeShort(top, out);
		LittleEndianReader.writeShort(right, out);
		LittleEndianReader.writeShort(bottom, out);
		LittleEndianReader.writeShort(extraLeft, out);
		LittleEndianReader.writeShort(extraTop, out);
		LittleEndianReader.writeShort(extraRight, out);
		LittleEndianReader.writeShort(extraBottom, out);
	}

}
