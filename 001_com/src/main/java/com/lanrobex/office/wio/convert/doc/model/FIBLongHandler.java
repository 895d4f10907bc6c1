/*
 * Stores the FIB's fixed block of 22 (0x16) int values. It reads and writes them as a short count
 * followed by the ints, gives a few slots fixed defaults, and lets callers read or set any slot by
 * index.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

public class FIBLongHandler implements Serializable {
	private static final long serialVersionUID = -2863234902893094133L;
	private int[] values;
	public FIBLongHandler() {
		values = new int[0x0016];
	}

	public void setDefaults() {
		values[0x0001] = 0x0010829E;
		values[0x0002] = 0x0010829E;
		values[0x000B] = 0x000fffff;
		values[0x000E] = 0x000fffff;
		values[0x0011] = 0x000fffff;
	}

	public void read(CompoundStreamReader stream) throws IOException {
		short count = stream.readShort();
		// A count other than 0x16 fails this JUnit assertion with AssertionFailedError rather than
		// resizing, so the array keeps the size that write emits.
		Assert.assertEquals((short) 0x0016, count);

		for (int x = 0; x < count; x++) {
			values[x] = stream.readInt();
		}
	}

	void write(OLEOutputStream2 stream) throws IOException {
		stream.writeShort((short) 0x0016);
		for (int i = 0; i < 0x0016; i++) {
			stream.writeInt(values[i]);
		}
	}

	int getSize() {
		// 2 bytes of count plus 22 ints of 4 bytes each: 2 + 88 = 90.
		return 2 + 4 * 0x0016;
	}

	public int getValue(int idx) {
		return values[idx];
	}

	public void setValue(int idx, int v) {
		values[idx] = v;
	}

}
