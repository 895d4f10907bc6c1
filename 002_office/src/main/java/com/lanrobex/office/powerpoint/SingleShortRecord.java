/*
 * Passes 521 to ColorRecord; the record body is one short, read into the inherited value field.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class SingleShortRecord extends ColorRecord {
	
	public SingleShortRecord()
	{
		super(521);
	}

	@Override
	public void readRecord(StreamReader reader, int pos) throws IOException {
		value = reader.readShort();
	}
}
