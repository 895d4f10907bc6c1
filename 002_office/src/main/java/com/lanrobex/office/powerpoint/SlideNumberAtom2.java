/*
 * Atom holding a single int, default 1, read right after the 8-byte header and written back after
 * the header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideNumberAtom2 extends AtomRecord {

	private int slideNumber;

	public SlideNumberAtom2() {
		setOptions((short) 0x000);
		setType((short) 11009);
		// Length 4 matches the single int that writeTo emits.
		setLength(0x04);
		
		slideNumber = 0x01;
	}
	
	public SlideNumberAtom2(byte[] source, int start, int len) {
		readHeader(source, start);
		this.slideNumber = LittleEndianReader.readInt(source, start + 8);
	}
	
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(slideNumber, out);
	}
	
}
