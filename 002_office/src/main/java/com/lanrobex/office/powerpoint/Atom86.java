/*
 * Record with type code 86 that extends PolygonShape2 and reads its body through the inherited
 * atom reader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class Atom86 extends PolygonShape2 {
	public Atom86() {
		super(86);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		super.readRecordAtom(reader, length);
	}
}
