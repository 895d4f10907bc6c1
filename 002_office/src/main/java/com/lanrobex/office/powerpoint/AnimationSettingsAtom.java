/*
 * Reads and writes an atom with a fixed 32-byte body: five ints, one marker byte, three padding
 * bytes and two more ints. The parsing constructor and writeTo walk that layout in the same order.
 * The no-argument constructor leaves every value zero.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class AnimationSettingsAtom extends AtomRecord {

	private byte[] padding;
	private int valueOne;
	private int valueTwo;
	private int valueThree;
	private int valueFour;
	private int valueFive;
	private byte markByte;
	private int valueSix;
	private int valueSeven;

	public AnimationSettingsAtom() {
		super();
		setVersion((short) 0);
		setRecordType(RECORD_TYPE_SETTINGS);
		setLength(32);

		padding = new byte[3];
		for (int i = 0; i != padding.length; i++) {
			padding[i] = 0;
		}
	}

	public AnimationSettingsAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// Offsets count from the body start, which follows the 8-byte header, so body offset 0 is
		// read at offset + 8. E.g. the marker is body byte 20 (5 ints × 4) and is read at offset +
		// 28; the padding then covers bytes 21 to 23, so valueSix starts at 24.
		valueOne = LittleEndianReader.readInt(bytes, offset + 0 + 8);
		valueTwo = LittleEndianReader.readInt(bytes, offset + 4 + 8);
		valueThree = LittleEndianReader.readInt(bytes, offset + 8 + 8);
		valueFour = LittleEndianReader.readInt(bytes, offset + 12 + 8);
		valueFive = LittleEndianReader.readInt(bytes, offset + 16 + 8);
		markByte = bytes[offset + 20 + 8];

		padding = new byte[3];
		System.arraycopy(bytes, offset + 21 + 8, padding, 0, padding.length);

		valueSix = LittleEndianReader.readInt(bytes, offset + 24 + 8);
		valueSeven = LittleEndianReader.readInt(bytes, offset + 28 + 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(valueOne, out);
		writeInt(valueTwo, out);
		writeInt(valueThree, out);
		writeInt(valueFour, out);
		writeInt(valueFive, out);
		out.write(markByte);
		out.write(padding);
		writeInt(valueSix, out);
		writeInt(valueSeven, out);
	}

	private static final short RECORD_TYPE_SETTINGS = (short) -3801;
}
