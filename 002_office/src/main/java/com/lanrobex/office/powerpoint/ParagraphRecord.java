/*
 * Reads a 0x104 atom: an int mapped through IndexMapper into index, plus a short when length
 * exceeds 2.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ParagraphRecord extends AtomRecord2 {
	private int value;

	public ParagraphRecord() {
		super(0x104);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		index = IndexMapper.map(reader.readIntI());
		if (length > 2) {
			value = reader.readShort();
		}
	}
}
