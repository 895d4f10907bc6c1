/*
 * A record type with no fields of its own; the four-argument constructor ignores its two flags and
 * passes false for both.
 */
package com.lanrobex.office.powerpoint;

public class ClosePathRecord extends ShapeAtomRecord {
	public ClosePathRecord(short type, int size) {
		super(type, size);
	}

	public ClosePathRecord(short versionAndInstance, boolean isContainer,
			boolean hasAtom, int size) {
		super(versionAndInstance, false, false, size);
	}

}
