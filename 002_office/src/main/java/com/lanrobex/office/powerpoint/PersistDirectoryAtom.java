/*
 * Models a fixed 16-byte body: two ints, four flag fields of 1, 1, 2 and 1 bytes, and 3 reserved
 * bytes. The byte-array constructor and writeTo share this layout.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PersistDirectoryAtom extends AtomRecord {

	private int firstSlideId;
	private int count;
	private byte flagsA;
	private byte flagsB;
	private short flagsC;
	private byte flagsD;
	private byte[] reserved;
	
	public PersistDirectoryAtom() {
		super();
		setVersion((short)0);
		setType((short)1017);
		setLength(16);
		reserved = new byte[3];
		// Restates Java's zero default, so a new record writes three zero reserved bytes.
		for (int i = 0; i != reserved.length; i++) {
			reserved[i] = 0;
		}
	}

	public PersistDirectoryAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// Offsets count from start+8 at 0, 4, 8, 9, 10, 12 and 13. The 3 reserved bytes end at 16,
		// matching setLength(16).
		firstSlideId = LittleEndianReader.readInt(source, start+8+0);
		count = LittleEndianReader.readInt(source, start+8+4);
		flagsA = source[start+8+8];
		flagsB = source[start+8+9];
		flagsC = LittleEndianReader.readShort(source, start+8+10);
		flagsD = source[start+8+12];
        reserved = new byte[3];
        System.arraycopy(source, start+8+13, reserved, 0, reserved.length);
	}

	/**
	 * Write the contents of the record back, so it can be written to disk
	 */
	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Field order must match the offsets read in the constructor.
		writeHeader(out);
		writeInt(firstSlideId, out);
		writeInt(count, out);
		out.write(flagsA);
		out.write(flagsB);
		writeShort(flagsC, out);
		out.write(flagsD);
		out.write(reserved);
	}
}
