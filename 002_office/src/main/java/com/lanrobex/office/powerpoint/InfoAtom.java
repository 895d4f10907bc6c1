package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The header/footer atom (type 4058): the date format and the flags saying what is shown: the
 * date (bit 0), today's or the user's date (bits 1 and 2), the slide number (bit 3), the header
 * (bit 4) and the footer (bit 5).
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

	/** The date is shown. */
	public boolean isFlagOne() {
		return (flags & 0x1) != 0;
	}

	/** The slide number is shown. */
	public boolean isFlagTwo() {
		return (flags & 0x8) != 0;
	}

	/** The footer is shown. */
	public boolean isFlagThree() {
		return (flags & 0x20) != 0;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeShort(formatId, out);
		writeShort(flags, out);
	}
}
