/*
 * Base for fixed-type records that decode their own body from a stream and print as their type
 * name.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public abstract class RecordAtom extends TypedRecord {
	protected RecordAtom(int type) {
		super(type);
	}

	@Override
	public String toString() {
		return getTypeName();
	}

	public abstract void readRecord(StreamReader reader, int recLen)
			throws IOException;
}
