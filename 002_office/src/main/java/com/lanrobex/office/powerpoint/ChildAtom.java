package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 1018 in the document's list container (ShapeContainer4), once for instance 0 and
 * once for instance 1; its children are read like any container's.
 */
public class ChildAtom extends RecordContainer {

	public ChildAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		children = readRecords(source, start + 8, len - 8);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getType(), children, out);
	}
}
