/*
 * Holds one record's type code and length, which the reader uses to realign.
 */
package com.lanrobex.mfconverter.render;

public class RecordHeader {
	int type;
	long length;

	public RecordHeader(int t, long len) {
		type = t;
		length = len;
	}

	public long getLength() {
		return length;
	}

	public int getType() {
		return type;
	}
}
