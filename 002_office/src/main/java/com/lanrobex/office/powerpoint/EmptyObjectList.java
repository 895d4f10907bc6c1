/*
 * Always-empty read-only collection: size is 0, contains is false, iteration uses the shared empty
 * iterator, and the list form comes from RecordListBase.empty().
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;

class EmptyObjectList extends ImmutableCollection {

	private static final Object[] EMPTY2 = new Object[0];
	@Override
	public Iterator iterator() {
		return this.unmodifiableIterator();
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean contains(Object object) {
		return false;
	}

	@Override
	public ReadOnlyIterator unmodifiableIterator() {
		return Iterators.EMPTY_ITERATOR;
	}

	@Override
	public Object[] toArray() {
		return EMPTY2;
	}

	/**
	 * Following the Collection.toArray contract, the slot after the last element, index 0 here, is
	 * set to null when the array has room; a null array throws NullPointerException.
	 */
	@Override
	public Object[] toArray(Object[] array) {
		if( array.length > 0) {
			array[0] = null;
		}
		return array;
	}

	@Override
	RecordListBase buildAsList() {
		return RecordListBase.empty();
	}

	@Override
	boolean isPartial() {
		return false;
	}

}
