package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

/**
 * A read-only list of two or more elements held in an array that no one else changes.
 */
class ArrayImmutableList extends RecordListBase {
	private final transient Object[] array;

	ArrayImmutableList(Object[] array) {
		this.array = array;
	}

	@Override
	public int size() {
		return array.length;
	}

	@Override
	public Object get(int index) {
		Preconditions.checkElementIndex(index, array.length);
		return array[index];
	}

	@Override
	boolean isPartial() {
		return false;
	}

	@Override
	public Object[] toArray() {
		Object[] copy = new Object[array.length];
		System.arraycopy(array, 0, copy, 0, array.length);
		return copy;
	}
}
