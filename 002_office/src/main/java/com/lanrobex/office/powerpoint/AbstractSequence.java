package com.lanrobex.office.powerpoint;

import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

/**
 * A read-only list iterator over the positions 0 to size - 1, starting at a given position;
 * subclasses give the element at a position.
 */
abstract class AbstractSequence extends ReadOnlyListIterator {
	private final int size;
	private int position;

	protected abstract Object get(int index);

	protected AbstractSequence(int size, int position) {
		Preconditions.checkPositionIndex(position, size);
		this.size = size;
		this.position = position;
	}

	@Override
	public final boolean hasNext() {
		return position < size;
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return get(position++);
	}

	@Override
	public final int nextIndex() {
		return position;
	}

	@Override
	public final boolean hasPrevious() {
		return position > 0;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		return get(--position);
	}

	@Override
	public final int previousIndex() {
		return position - 1;
	}
}
