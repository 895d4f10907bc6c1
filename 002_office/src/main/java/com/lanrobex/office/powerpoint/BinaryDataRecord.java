/*
 * Type 0x201 atom; readRecord ignores length and builds a BlobRecord straight from the reader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class BinaryDataRecord extends RecordAtom {
	private BlobRecord content;

	public BinaryDataRecord() {
		super(0x201);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		content = new BlobRecord(reader);
	}
}
