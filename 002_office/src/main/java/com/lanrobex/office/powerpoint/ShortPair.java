/*
 * Holds two shorts that default to zero and writes them little-endian, first then second, four
 * bytes in all.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShortPair {
	private short first;
	private short second;

	public ShortPair() {
	}

	public ShortPair(short first, short second) {
		this.first = first;
		this.second = second;
	}

	public short getFirst() {
		return first;
	}

	public short getSecond() {
		return second;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeShort(first, out);
		LittleEndianReader.writeShort(second, out);
	}
}
