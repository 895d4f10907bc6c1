package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.util.ByteUtils;

/*

Store a list of up to 20 integers, and write them as a table sector.

 */

public class IntSectorWriter extends Sector {
	int[] values = new int[20];
	int count;

	public void add(int value) {
		if (count >= values.length) {
			throw new AssertionError();
		}
		values[count++] = value;
	}

	public void fillSector() {
		if (count < 2) {
			throw new AssertionError();
		}

		// Write the values to the sector.
		for (int i = 0; i < count; ++i) {
			ByteUtils.putInt(data, i * 4, values[i]);
		}

		// Mark the bytes after the values.
		for (int i = 0; i < count - 1; ++i) {
			data[count * 4 + i] = (byte) 0xfd;
		}

		// Fixed trailer bytes at the end of the sector.
		int max = count - 1;
		data[511] = (byte) (max & 0xff);
		data[510] = 1;
		data[509] = 1;
		data[508] = 0;
		data[507] = 4;
		data[506] = 4;
	}
}
