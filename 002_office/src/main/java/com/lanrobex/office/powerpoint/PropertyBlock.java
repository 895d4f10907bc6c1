/*
 * Parses and writes a flags int followed by up to three optional fields, two shorts and then an
 * int. Each field is present only when its high flag bit is set.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PropertyBlock {
	private int flags;
	private short shortValueA;
	private short shortValueB;
	private int intValueB;

	/**
	 * @param source
	 * @param offset
	 * @return Number of bytes parsed
	 */
	public int parse(byte[] source, int offset) {
		flags = LittleEndianReader.readInt(source, offset);
		offset += 4;
		// parsed counts the bytes consumed so callers can advance. For example, flags 0x05000000
		// reads the first short and the int and returns 4+2+4 = 10.
		int parsed = 4;

		if (hasFlag(0x01000000)) {
			shortValueA = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}
		if (hasFlag(0x02000000)) {
			shortValueB = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}
		if (hasFlag(0x04000000)) {
			intValueB = LittleEndianReader.readInt(source, offset);
			offset += 4;
			parsed += 4;
		}
		return parsed;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	/**
	 * Emits fields in the same order and under the same bits that parse reads them, so a parsed
	 * block writes back to the same layout.
	 */
	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(flags, out);
		if (hasFlag(0x01000000)) {
			LittleEndianReader.writeShort(shortValueA, out);
		}
		if (hasFlag(0x02000000)) {
			LittleEndianReader.writeShort(shortValueB, out);
		}
		if (hasFlag(0x04000000)) {
			LittleEndianReader.writeInt(intValueB, out);
		}
	}
}
