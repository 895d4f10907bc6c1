package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The header/footer atom (type 4058): the date format and the flags saying which of date,
 * today's date and the user's date are shown (bits 0, 1 and 2), then slide number, header and
 * footer (bits 3, 4 and 5).
 */
public class InfoAtom extends AtomRecord {

	private short formatId;
	private short flags;

	public InfoAtom() {
		setVersion((short) 0);
		setType((short) 4058);
		setLength(4);
	}

	public InfoAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		formatId = LittleEndianReader.readShort(source, start + 8);
		flags = LittleEndianReader.readShort(source, start + 10);
	}

	public short getFlags() {
		return flags;
	}

	public boolean isFlagOne() {
		return (flags & 0x1) != 0;
	}

	public boolean isFlagTwo() {
		return (flags & 0x2) != 0;
	}

	public boolean isFlagThree() {
		return (flags & 0x4) != 0;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeShort(formatId, out);
		writeShort(flags, out);
	}
}
