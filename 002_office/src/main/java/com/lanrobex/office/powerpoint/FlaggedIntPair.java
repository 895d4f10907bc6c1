/*
 * Reads and writes a 4-byte flag word that is followed by a second int only when bit 0x100000 is
 * set, so the encoded size is 4 or 8 bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class FlaggedIntPair {
	private int flags;
	private int unused1;
	public FlaggedIntPair() {
		
	}
	
	/**
	 * Returns the bytes consumed, for example 8 for flags 0x100001 and 4 for flags 0x1.
	 */
	public int readFrom(byte[] data, int offset) {
		int recBytesLen = 0;
		this.flags = LittleEndianReader.readInt(data, offset);
		offset += 4;
		recBytesLen += 4;
		if (this.hasFlag(0x100000)) {
			this.unused1 = LittleEndianReader.readInt(data, offset);
			offset += 4;
			recBytesLen += 4;
		}
		return recBytesLen;
	}
	
	public int getFlags() {
		return flags;
	}
	
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}
	
	/**
	 * Uses the same flag test as readFrom, so a parsed value writes back the same number of bytes.
	 */
	public void writeTo(OutputStream to) throws IOException {
		LittleEndianReader.writeInt(this.flags, to);
		if (this.hasFlag(0x100000)) {
			LittleEndianReader.writeInt(this.unused1, to);
		}
	}
}
