/*
 * A record that skips its body, applies nothing to a drawing context and labels itself with its
 * type name.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class UndefinedType extends RecordAtom implements NodeVisitor {

	public UndefinedType() {
		this(-1);
	}

	public UndefinedType(int type) {
		super(type);
	}

	@Override
	public void readRecord(StreamReader reader, int recLen) throws IOException {
		// Skipping exactly recLen bytes leaves the reader at the next record's header.
		reader.skipBytes(recLen);
	}

	@Override
	public String toString() {
		String name = EnumLookup.fromType(getRecordType()).name();
		return "Undefined! " + name;
	}

	@Override
	public void applyTo(DrawingContext context) {
		// an undefined record has nothing to apply
	}

}
