package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Three little-endian shorts (six bytes) kept together, as colour and id blocks store them.
 */
public class ShortTriplet {

	private short first;
	private short second;
	private short third;

	public ShortTriplet() {
	}

	public ShortTriplet(byte[] data) {
		first = LittleEndianReader.readShort(data, 0);
		second = LittleEndianReader.readShort(data, 2);
		third = LittleEndianReader.readShort(data, 4);
	}

	public void write(OutputStream out) throws IOException {
		LittleEndianReader.writeShort(first, out);
		LittleEndianReader.writeShort(second, out);
		LittleEndianReader.writeShort(third, out);
	}
}
