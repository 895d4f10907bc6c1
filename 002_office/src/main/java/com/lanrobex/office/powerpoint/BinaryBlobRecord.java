/*
 * Holds a record whose body is kept as raw bytes after the 8-byte header, and writes the header
 * and those bytes back unparsed.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BinaryBlobRecord extends BaseRecord {
	private byte[] payload;

	public BinaryBlobRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		// Body size is the smaller of len minus the header and the bytes left in source, floored
		// at 0; e.g. len 20 with enough source copies 12 bytes.
		payload = new byte[Math.max(0, Math.min(len - 8, source.length - start - 8))];
		System.arraycopy(source, start + 8, payload, 0, payload.length);
	}

	@Override
	public boolean isAtom() {
		return !(isContainer());
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeShort(getOptions(), out);
		writeShort(getType(), out);
		writeInt(payload.length, out);
		out.write(payload);
	}

}
