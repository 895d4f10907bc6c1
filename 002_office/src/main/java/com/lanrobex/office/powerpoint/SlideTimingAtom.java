/*
 * Atom of five ints, read in order after the 8-byte header and written back in the same order
 * after writeHeader. The no-argument constructor leaves all five at 0.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideTimingAtom extends AtomRecord {

	private int delayMs;
	private int durationMs;
	private int startMs;
	private int endMs;
	private int repeatCount;

	public SlideTimingAtom() {
		setOptions((short) 0x000);
		setType((short) 0x2afb);
		// 0x14 is 20 bytes, the five 4-byte ints.
		setLength(0x14);
	}
	
	public SlideTimingAtom(byte[] source, int start, int len) {
		// Get header.
		readHeader(source, start);

		int fieldOffset = start + 0;
		// len is never consulted, so source must hold 28 bytes from start; e.g. repeatCount sits
		// at start + 16 + 8 = start + 24.
		this.delayMs = LittleEndianReader.readInt(source, fieldOffset + 8);
		this.durationMs = LittleEndianReader.readInt(source, fieldOffset + 4 + 8);
		this.startMs = LittleEndianReader.readInt(source, fieldOffset + 8 + 8);
		this.endMs = LittleEndianReader.readInt(source, fieldOffset + 12 + 8);
		this.repeatCount = LittleEndianReader.readInt(source, fieldOffset + 16 + 8);
		
	}
	
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(delayMs, out);
		writeInt(durationMs, out);
		writeInt(startMs, out);
		writeInt(endMs, out);
		writeInt(repeatCount, out);
	}
	
}
