/*
 * Holds the FIB's fixed block of 14 (0x0E) short values, read and written as a short count
 * followed by the values, with five slots given fixed defaults.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

public class FIBShortHandler implements Serializable {

	private static final long serialVersionUID = 5957956767853344076L;
	private short[] value;

	public FIBShortHandler() {
		value = new short[0x000E];
	}

	public void setDefaults() {
		value[0x0000] = 0x6A62;
		value[0x0001] = 0x6A62;
		value[0x0002] = 0x6A63;
		value[0x0003] = 0x6A63;
		value[0x000d] = 0x0409;
	}

	public void read(CompoundStreamReader stream) throws IOException {
		short count = stream.readShort();
		// Any count other than 14 fails this JUnit assertion, so the array always matches what
		// write emits.
		Assert.assertEquals((short) 0x000e, count);
		for (int x = 0; x < count; x++) {
			value[x] = stream.readShort();
		}
	}

	void write(OLEOutputStream2 stream) throws IOException {
		stream.writeShort((short) 0x000e);
		for (int i = 0; i < 0x000e; i++) {
			stream.writeShort(value[i]);
		}
	}

	int getSize() {
		// 2 bytes of count plus 14 shorts of 2 bytes each: 2 + 28 = 30.
		return 2 + 2 * 0x000e;
	}

}
