/*
 * Keeps a string atom's raw payload bytes, decodes them to text once when parsing, and writes the
 * raw bytes back unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class StringRecord extends AtomRecord {
	private String text;
	private byte[] data;

	public StringRecord() {
		super();
		setVersion((short) 0);
		setType((short) 4008);
		data = new byte[0];
	}

	public StringRecord(byte[] source, int index, int len) {
		super();

		readHeader(source, index);
		// The payload size comes from the header length and is copied from just past the 8-byte
		// header.
		data = new byte[getLength()];
		System.arraycopy(source, index + 8, data, 0, data.length);

		text = decodeText();
	}

	public String decodeText() {
		return StringCodec.decode(data, 0, data.length);
	}

	public String getText() {
		return text;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// The header is written field by field so the length written is data.length, not a stored
		// length.
		writeShort(getVersion(), out);
		writeShort(getType(), out);
		writeInt(data.length, out);

		out.write(data);
	}
}
