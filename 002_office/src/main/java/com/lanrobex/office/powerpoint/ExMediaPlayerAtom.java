/*
 * Atom holding one little-endian int of flags after the 8-byte header, written back as header then
 * that int.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExMediaPlayerAtom extends AtomRecord {
	private int flags;

	public ExMediaPlayerAtom() {
		setVersion((short)0x0000);
		setType((short)0x1018);
		// A body length of 4 matches the single int writeTo emits; a new atom's flags are 0.
		setLength(4);
	}

	public ExMediaPlayerAtom(byte[] source, int start, int len) {
		// Get the flags
		this.readHeader(source,start);
		flags = LittleEndianReader.readInt(source, start+8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(flags, out);
	}
}
