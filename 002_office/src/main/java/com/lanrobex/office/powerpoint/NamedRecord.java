/*
 * Names an object after a string property taken from a record registry and keeps the registry. The
 * entry keyed 1701 must be a StringPropertyValue with a non-null value.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class NamedRecord extends NamedObject {
	private Records1700Registry propertyRecord;

	public NamedRecord(PowerPointDocument doc, Records1700Registry list) {
		// A null value throws NullPointerException through checkNotNull, and another entry type
		// throws ClassCastException.
		super(doc, Preconditions
				.checkNotNull(((StringPropertyValue) list.get(1701)).getValue()));
		this.propertyRecord = list;
	}

	public String getName() {
		return super.getText();
	}

	public void acceptHeader(byte[] data) {
	}

	public void acceptBody(byte[] data) {
	}

	public void acceptData(byte[] data) {
	}

	public void acceptTail(byte[] data) {
	}
}
