/*
 * Keeps a text record both as its raw payload bytes and as the string that StringCodec decodes
 * from them. Parsing copies the payload and decodes it; encodeText goes the other way and also
 * updates the header length.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TextRecord2 extends AtomRecord {
	// Fields from stream
	private byte[] rawBytes;
	private String text;

	public TextRecord2(byte[] data, int offset, int size) {
		super.readHeader(data, offset);
		this.rawBytes = new byte[this.getLength()];
		System.arraycopy(data, offset + 8, this.rawBytes, 0, this.rawBytes.length);
		this.text = this.decodeText();
	}

	public TextRecord2() {
		super();
		this.setVersion((short) 0x0);
		this.setType((short) 0xfa0);
		this.rawBytes = new byte[0];
	}

	public String decodeText() {
		return StringCodec.decode(this.rawBytes);
	}

	public void encodeText(String text) {
		// Allocates two bytes per character, so "abc" fills a 6-byte payload.
		this.rawBytes = new byte[text.length() * 2];
		StringCodec.encode(text, this.rawBytes, 0);
		this.setLength(this.rawBytes.length);
		this.text = text;
	}

	/**
	 * Changes only the bytes; getText still returns the earlier string.
	 */
	public void setRawBytes(byte[] rawBytes) {
		this.rawBytes = rawBytes;
	}

	public String getText() {
		return this.text;
	}

	@Override
	public void writeTo(OutputStream to) throws IOException {
		writeShort(this.getVersion(), to);
		writeShort(this.getType(), to);
		// The length comes from rawBytes itself, so the written header always matches the payload
		// that follows it.
		writeInt(this.rawBytes.length, to);
		to.write(this.rawBytes);
	}
}
