/*
 * Wraps a single three-int atom in a container that has instance 1 when built fresh. The parsing
 * constructor keeps the last ThreeIntAtom found among the children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DataContainer extends RecordContainer {

	private ThreeIntAtom dataRecord;

	public DataContainer() {
		super();
		setVersion((short) 0xF);
		setInstance(1);
		setRecordType(RECORD_TYPE_DATA);

		dataRecord = new ThreeIntAtom();
		addChild(dataRecord);
	}

	public DataContainer(byte[] bytes, int offset, int len) {
		super();

		// E.g. a header length of 12 with len 40 parses 12 bytes of children, while a header
		// claiming 100 with len 40 parses only 32.
		readHeader(bytes, offset);
		// child records follow the 8-byte header; their size comes from the header,
		// within the length of this record
		children = readRecords(bytes, offset + 8, Math.min(getLength(), len - 8));

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ThreeIntAtom) {
				dataRecord = (ThreeIntAtom) children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_DATA = (short) 0x3FF;
}
