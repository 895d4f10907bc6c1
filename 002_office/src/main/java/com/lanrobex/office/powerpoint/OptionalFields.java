/*
 * Reads and writes a little-endian flag word followed by up to three optional parts, each present
 * only when its bit in that word is set. readFrom and writeTo both use the order value1, value2,
 * then pair. That order does not follow the bit values, so a change to one method must be mirrored
 * in the other.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class OptionalFields {
	private int flags;
	private short value1; // if (flags & 0x00800000)
	private short value2; // if (flags & 0x02000000)
	private ShortPair pair; // if (flags & 0x01000000)

	/**
	 * Returns the number of bytes consumed, from 4 to 12: for flags 0x03800000 all three bits are
	 * set, giving 4 + 2 + 2 + 4 = 12, and with none set only the flag word is read. A field whose
	 * bit is clear keeps its earlier value.
	 */
	public int readFrom(byte[] data, int position) {
		int read = 0;
		flags = LittleEndianReader.readInt(data, position + read);
		read += 4;
		if (this.hasFlag(0x00800000)) {
			value1 = LittleEndianReader.readShort(data, position + read);
			read += 2;
		}
		if (this.hasFlag(0x02000000)) {
			value2 = LittleEndianReader.readShort(data, position + read);
			read += 2;
		}
		if (this.hasFlag(0x01000000)) {
			short opt1 = LittleEndianReader.readShort(data, position + read);
			read += 2;
			short opt2 = LittleEndianReader.readShort(data, position + read);
			read += 2;
			pair = new ShortPair(opt1, opt2);
		}
		return read;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasValue2() {
		return hasFlag(0x02000000);
	}

	public boolean hasPair() {
		return hasFlag(0x01000000);
	}

	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	public short getValue2() {
		return value2;
	}

	public ShortPair getPair() {
		return pair;
	}
	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(this.flags, out);
        if (this.hasFlag(0x00800000))
        	LittleEndianReader.writeShort(this.value1, out);
        if (this.hasFlag(0x02000000))
        	LittleEndianReader.writeShort(this.value2, out);
        // The pair is skipped when null, even if its bit is set.
        if ((this.hasFlag(0x01000000)) && this.pair!=null)
        	this.pair.writeTo(out);
	}

}
