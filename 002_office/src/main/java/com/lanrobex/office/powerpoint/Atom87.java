/*
 * Record with type code 87 that extends PathShape and reads its body through the inherited atom
 * reader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class Atom87 extends PathShape {
	
	public Atom87() { super(87); }

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		super.readRecordAtom(reader, length);
	}
	
}
