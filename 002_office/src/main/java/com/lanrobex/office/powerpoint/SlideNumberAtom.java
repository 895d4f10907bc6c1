/*
 * Record whose body is a single int slide number, read from and written to body offset 0. A new
 * record holds 0 with length 4.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideNumberAtom extends AtomRecord {
	
	private int slideNumber;
	
	public SlideNumberAtom() {
		super();
		setVersion((short) 0);
		setType((short) 13000);
		setLength(4);
	}

	public SlideNumberAtom(byte[] source, int start, int len) {		
		readHeader(source, start);
		slideNumber = LittleEndianReader.readInt(source, start+8+0);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		// Data
		writeInt(slideNumber, out);
	}
}
