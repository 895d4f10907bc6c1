/*
 * Backs an IndexedList with a plain Object array given by the caller.
 */
package com.lanrobex.office.powerpoint;

class ObjectArray extends IndexedList {
	private final Object[] values;

	ObjectArray(int length, Object[] values) {
		// The length is passed separately, and getValue indexes the array directly, so it throws
		// for any index outside the array.
		super(length);
		this.values = values;
	}

	@Override
	protected Object getValue(int index) {
		return this.values[index];
	}
}
