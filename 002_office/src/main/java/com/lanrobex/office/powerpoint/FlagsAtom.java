/*
 * Reads and writes an atom whose body is five raw bytes, copied one to one between the bytes after
 * the 8-byte header and the output stream.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class FlagsAtom extends AtomRecord {

	private byte flagA;
	private byte flagB;
	private byte flagC;
	private byte flagD;
	private byte flagE;

	public FlagsAtom() {
		super();
		setVersion((short) 0x0);
		setRecordType(RECORD_TYPE_FLAG);
		setLength(5);
	}

	public FlagsAtom(byte[] bytes, int offset, int len) {
		super();
		readHeader(bytes, offset);
		// read data
		flagA = bytes[offset + 0 + 8];
		flagB = bytes[offset + 1 + 8];
		flagC = bytes[offset + 2 + 8];
		flagD = bytes[offset + 3 + 8];
		flagE = bytes[offset + 4 + 8];
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		// write(int) sends only the low 8 bits, so a flag of -1 goes out as 0xFF.
		out.write(flagA);
		out.write(flagB);
		out.write(flagC);
		out.write(flagD);
		out.write(flagE);
	}

	private static final short RECORD_TYPE_FLAG = (short) 0x1770;
}
