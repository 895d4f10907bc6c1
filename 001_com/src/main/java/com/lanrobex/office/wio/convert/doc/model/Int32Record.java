/*
 * Models a four-byte record: reading takes an unsigned 16-bit value and a 16-bit flags word, and
 * writing emits the value followed by a zero word.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class Int32Record {
	int value;

	public int getValue() {
		return value;
	}

	public Int32Record(DocStreamReader dsr) throws IOException {
		value = dsr.readUnsignedShort();
		flags = dsr.readShort();
	}

	short flags;

	public Int32Record(int value) {
		this.value = value;
	}

	public int writeTo(OleDataWriter dos) throws IOException {

		dos.writeShortValue(value);
		dos.writeShortValue(0);
		// Two shorts of two bytes each.
		return 4;
	}

}
