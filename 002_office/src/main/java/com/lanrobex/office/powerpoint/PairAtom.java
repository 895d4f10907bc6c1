/*
 * Reads and writes a record of type 0x1012 whose 8-byte body holds two TimeStruct values, start
 * then end. The no-argument constructor builds an empty one with version 0 and length 8.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Atom record (type 0x1012) holding two 4-byte structures.
 */
public class PairAtom extends AtomRecord {
	private TimeStruct startTime;
	private TimeStruct endTime;

	public PairAtom() {
		setVersion((short) 0);
		setType((short) 0x1012);
		setLength(8);
		startTime = new TimeStruct();
		endTime = new TimeStruct();
	}

	public PairAtom(byte[] data, int offset, int level) {
		readHeader(data, offset);
		byte[] first = new byte[4];
		byte[] last = new byte[4];

		// The body begins after the 8-byte header: bytes 8 to 11 become the start struct and bytes
		// 12 to 15 the end struct.
		int startIndex = offset + 0 + 8;
		System.arraycopy(data, startIndex, first, 0, 4);
		startIndex += 4;
		System.arraycopy(data, startIndex, last, 0, 4);

		startTime = new TimeStruct(first);
		endTime = new TimeStruct(last);
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		writeHeader(os);
		os.write(startTime.getHours());
		os.write(startTime.getMinutes());
		os.write(startTime.getSeconds());
		os.write(startTime.getFrames());
		os.write(endTime.getHours());
		os.write(endTime.getMinutes());
		os.write(endTime.getSeconds());
		os.write(endTime.getFrames());
	}
}
