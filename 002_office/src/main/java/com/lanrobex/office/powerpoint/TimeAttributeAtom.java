/*
 * Reads and writes an atom with a 20-byte body of five ints, which AnimationPairContainer holds as
 * its settings child. Parsing and writeTo use the same field order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TimeAttributeAtom extends AtomRecord {

	private int valueOne;
	private int valueTwo;
	private int valueThree;
	private int valueFour;
	private int valueFive;

	public TimeAttributeAtom() {
		super();
		setVersion((short) 0);
		setRecordType(RECORD_TYPE_ATTRIBUTE);
		setLength(20);
	}

	public TimeAttributeAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// Each int takes 4 bytes, so the fifth sits at body offset 16 and is read at offset + 24.
		valueOne = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		valueTwo = LittleEndianReader.readInt(bytes, offset + 4 + 8);
		valueThree = LittleEndianReader.readInt(bytes, offset + 8 + 8);
		valueFour = LittleEndianReader.readInt(bytes, offset + 12 + 8);
		valueFive = LittleEndianReader.readInt(bytes, offset + 16 + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(valueOne, out);
		writeInt(valueTwo, out);
		writeInt(valueThree, out);
		writeInt(valueFour, out);
		writeInt(valueFive, out);
	}

	private static final short RECORD_TYPE_ATTRIBUTE = (short) -3793;
}
