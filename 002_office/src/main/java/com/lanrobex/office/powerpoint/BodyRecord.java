/*
 * Wraps one PropertyBlock in a record: the stream constructor reads the 8-byte header and parses
 * the block right after it, and writeTo writes the header and then the block.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BodyRecord extends AtomRecord {
	// Fields from stream
	private PropertyBlock body;

	public BodyRecord(byte[] data, int offset, int size) {
		super.readHeader(data, offset);
		this.body = new PropertyBlock();
		this.body.parse(data, offset + 8);
	}

	public BodyRecord() {
		super();
		this.setVersion((short) 0x0);
		this.setType((short) 0xfb4);
		this.body = new PropertyBlock();
	}

	@Override
	public void writeTo(OutputStream to) throws IOException {
		super.writeHeader(to);
		this.body.writeTo(to);
	}
}
