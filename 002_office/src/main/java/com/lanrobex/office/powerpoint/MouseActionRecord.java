/*
 * Holds an atom with two little-endian ints after an 8-byte header. The instance labels it as a
 * click (0) or a hover (1) action. writeTo emits the header, then the ints in the order they were
 * read.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class MouseActionRecord extends AtomRecord {

	private int firstValue;
	private int secondValue;
	private String action;

	public MouseActionRecord(int type) {
		super();
		// Any type other than 0 or 1 leaves the header unset and action null.
		if ((0 == type) || (1 == type)) {
			setVersion((short) 0);
			setInstance(type);
			setType((short) 4063);
			setLength(8);
			if (0 == type) {
				action = "MouseClick";
			} else if (1 == type) {
				action = "MouseOver";
			}
		}
	}

	public MouseActionRecord(byte[] source, int offset, int len) {
		super();
		readHeader(source, offset);
		if (getInstance() == 0) {
			action = "MouseClick";
		} else if (1 == getInstance()) {
			action = "MouseOver";
		}
		// The payload starts after the 8-byte header, and the two ints sit at payload offsets 0
		// and 4.
		int pos = offset + 0 + 8;
		firstValue = LittleEndianReader.readInt(source, pos);
		pos = offset + 4 + 8;
		secondValue = LittleEndianReader.readInt(source, pos);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(firstValue, out);
		writeInt(secondValue, out);
	}
}
