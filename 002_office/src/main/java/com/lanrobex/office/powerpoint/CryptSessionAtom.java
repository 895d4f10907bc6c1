/*
 * Fixed-size atom holding an int version followed by three 16-byte arrays, read and written in the
 * same order. The default constructor sets a body length of 52, which is 4 + 16 + 16 + 16.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class CryptSessionAtom extends AtomRecord {
	private byte[] key;
	private byte[] iv;
	private byte[] mac;
	private int version;

	public CryptSessionAtom() {
		this.setVersion((short)0);
		this.setType((short)-3787);
		this.setLength(52);
		this.key = new byte[16];
		for(int i = 0; i != this.key.length; ++i) {
			this.key[i] = 0;
		}
		this.iv = new byte[16];
		for(int i = 0; i != this.iv.length; ++i) {
			this.iv[i] = 0;
		}
		this.mac = new byte[16];
		for(int i = 0; i != this.mac.length; ++i) {
			this.mac[i] = 0;
		}
	}
	
	public CryptSessionAtom(byte[] stream, int offset, int length) {
		readHeader(stream, offset);
		// body layout: int, then three consecutive 16-byte blocks
		this.version = LittleEndianReader.readInt(stream, offset + 0 + 8);
		this.key = new byte[16];
		// Each offset adds 8 to skip the header, so key fills body bytes 4 to 19, iv 20 to 35 and
		// mac 36 to 51.
		System.arraycopy(stream, offset + 4 + 8, this.key, 0, this.key.length);
		this.iv = new byte[16];
		System.arraycopy(stream, offset + 20 + 8, this.iv, 0, this.iv.length);
		this.mac = new byte[16];
		System.arraycopy(stream, offset + 36 + 8, this.mac, 0, this.mac.length);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// The write order mirrors the parsing constructor, so each body field lands at the offset
		// that constructor reads it from.
		writeHeader(stream);
		writeInt(this.version, stream);
		stream.write(this.key);
		stream.write(this.iv);
		stream.write(this.mac);
	}
	
}
