package com.lanrobex.office.powerpoint;

/**
 * The iterator of an empty list.
 */
final class EmptyIterators {
	static final ReadOnlyListIterator EMPTY_LIST_ITERATOR = new AbstractSequence(0, 0) {
		@Override
		protected Object get(int index) {
			throw new IndexOutOfBoundsException();
		}
	};

	private EmptyIterators() {
	}
}
