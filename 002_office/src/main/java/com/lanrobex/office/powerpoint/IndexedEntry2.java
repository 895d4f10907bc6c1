/*
 * Pairs an index with a record registry; the fields are package-private, so only classes in this
 * package set them.
 */
package com.lanrobex.office.powerpoint;

public class IndexedEntry2 {

	int index;
	PresentationRecordRegistry value;

	public int getIndex() {
		return index;
	}

	public PresentationRecordRegistry getValue() {
		return value;
	}

}
