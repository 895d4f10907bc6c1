/*
 * Fixed 12-byte atom of record type 6012 that holds two ints, two flag bytes and a reserved short;
 * PairContainer creates a default one and picks it out of parsed children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TransitionAtom extends AtomRecord {

	private int firstValue;
	private int secondValue;
	private byte flagA;
	private byte flagB;
	private short reserved;

	public TransitionAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 6012);
		setRecordLength(12);
	}

	public TransitionAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 4;
		firstValue = LittleEndianReader
				.readInt(data, cursor + 0 * width);
		secondValue = LittleEndianReader.readInt(data, cursor + 1
				* width);

		// Payload offsets are ints at 0 and 4, flags at 8 and 9 and the reserved short at 10,
		// which fill the 12 declared bytes.
		flagA = data[cursor + 8];
		flagB = data[cursor + 9];

		reserved = LittleEndianReader.readShort(data, cursor + 10);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);

		writeInt(firstValue, stream);
		writeInt(secondValue, stream);
		stream.write(flagA);
		stream.write(flagB);
		writeShort(reserved, stream);
	}

}
