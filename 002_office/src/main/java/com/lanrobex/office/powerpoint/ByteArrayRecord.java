/*
 * Lets the superclass read the record's fields first, then reads getDataSize() bytes as this
 * record's data.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ByteArrayRecord extends ByteArrayShape{
	public ByteArrayRecord() {
		super(92);
	}
	@Override
	public void readRecord(StreamReader r, int offset) throws IOException {
		super.readFields(r,offset);
		setData(r.readByteArray(getDataSize()));
	}
}
