/*
 * A container record with no known children of its own: it parses the child records it holds and
 * writes them back unchanged and in order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/*
 * Record Type: 0xf13c
 */
public class OutlineContainer extends RecordContainer {

	public OutlineContainer() {
		super();

		setVersion((short)0x000f);
		setType((short)0xf13c);
	}

	public OutlineContainer(byte[] bytes, int start, int len) {
		super();
		readHeader(bytes, start);
		
		// Child records begin after the 8-byte header.
		children = BaseRecord.parseRecords(bytes, start + 8, len - 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}

}
