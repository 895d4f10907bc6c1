/*
 * One-byte atom of record type 14001; parsing skips the 8-byte header and keeps the single payload
 * byte, and writing emits the header followed by that byte.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class FlagAtom extends AtomRecord {

	private byte flag;

	public FlagAtom() {
		setRecordVersion((short) 0);
		setRecordType((short) 14001);
		setRecordLength(1);
	}

	public FlagAtom(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		flag = data[cursor];
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeHeader(stream);

		stream.write(flag);
	}

}
