/*
 * Fixed 16-byte atom of record type 6011 that holds two ints, a short, four flag bytes and a
 * reserved short in a little-endian layout, parsed after the 8-byte header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExtendedValueAtom extends AtomRecord {

	private int valueA;
	private int valueB;
	private short valueC;
	private byte flagA;
	private byte flagB;
	private byte flagC;
	private byte flagD;
	private short reserved;

	public ExtendedValueAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 6011);
		setRecordLength(16);
	}

	public ExtendedValueAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		// Payload offsets are valueA 0, valueB 4, valueC 8 (2 * 4), the flags 10 to 13 and
		// reserved 14 (2 * 7), which fill exactly the 16 declared bytes.
		int width = 4;
		valueA = LittleEndianReader.readInt(data, cursor + 0 * width);
		valueB = LittleEndianReader.readInt(data, cursor + 1 * width);

		width = 2;
		valueC = LittleEndianReader.readShort(data, cursor + 4
				* width);

		flagA = data[cursor + 10];
		flagB = data[cursor + 11];
		flagC = data[cursor + 12];
		flagD = data[cursor + 13];

		width = 2;
		reserved = LittleEndianReader.readShort(data, cursor + width
				* 7);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// The fields are written in the same order as their parse offsets, so the layout matches
		// the one the parsing constructor reads.
		writeHeader(stream);

		writeInt(valueA, stream);
		writeInt(valueB, stream);

		writeShort(valueC, stream);
		stream.write(flagA);
		stream.write(flagB);
		stream.write(flagC);
		stream.write(flagD);
		writeShort(reserved, stream);
	}

}
