/*
 * Helpers for read-only iteration: a shared empty iterator, a one-element iterator and a
 * membership test that hands the work to Guava.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterators of the immutable collections.
 */
final class Iterators {
	static final ReadOnlyIterator EMPTY_ITERATOR = EmptyIterators.EMPTY_LIST_ITERATOR;

	private Iterators() {
	}

	static ReadOnlyIterator singletonIterator(final Object element) {
		return new ReadOnlyIterator() {
			private boolean done;

			@Override
			public boolean hasNext() {
				return !done;
			}

			@Override
			public Object next() {
				// The single element is returned once; a second call to next throws
				// NoSuchElementException, as the Iterator contract requires.
				if (done) {
					throw new NoSuchElementException();
				}
				done = true;
				return element;
			}
		};
	}

	static boolean contains(Iterator iterator, Object element) {
		return com.google.common.collect.Iterators.contains(iterator, element);
	}
}
