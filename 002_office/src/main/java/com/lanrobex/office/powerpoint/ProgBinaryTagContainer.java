/*
 * Models the type-5000 record container. Its children are parsed from bytes or start empty, and
 * getEntries picks out the ProgStringTag children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The programmable tags container (type 5000): a list of named tags, each a ProgStringTag.
 */
public class ProgBinaryTagContainer extends RecordContainer {

	public ProgBinaryTagContainer() {
		// Version 0x0F marks the record as a container.
		setVersion((short) 0x0F);
		setType((short) 5000);
		children = new BaseRecord[0];
	}

	public ProgBinaryTagContainer(byte[] source, int start, int len) {
		// The 8-byte header is read first; the children fill the remaining len - 8 bytes.
		readHeader(source, start);
		children = BaseRecord.readRecords(source, start + 8, len - 8);
	}

	/**
	 * Children that are not tags are skipped and the order is kept; with none, the result is an
	 * empty array.
	 */
	public ProgStringTag[] getEntries() {
		List<ProgStringTag> entries = new ArrayList<ProgStringTag>();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof ProgStringTag) {
				entries.add((ProgStringTag) children[i]);
			}
		}
		return entries.toArray(new ProgStringTag[entries.size()]);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getType(), children, out);
	}
}
