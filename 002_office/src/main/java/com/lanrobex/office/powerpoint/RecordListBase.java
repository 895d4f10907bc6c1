/*
 * Base of an immutable, random-access List built on the size and get of its subclasses. Iteration,
 * searching, equals and hashCode go through listIterator2, ListBackedSequence and ListHelper, and
 * the positional mutators shown here are final and throw UnsupportedOperationException. Static
 * factories choose the shared empty list, a SingletonList or a null-checked ArrayImmutableList by
 * element count, and copyOf reuses an existing immutable list unless it reports itself partial.
 */
package com.lanrobex.office.powerpoint;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import com.google.common.base.Preconditions;

public abstract class RecordListBase extends ImmutableCollection implements
		List, RandomAccess {

	@Override
	public ReadOnlyIterator unmodifiableIterator() {
		return listIterator2();
	}

	public ReadOnlyListIterator listIterator2() {
		return listIterator2(0);
	}

	/**
	 * Iterators start at start and are bounded by the size() read when the iterator is created.
	 */
	public ReadOnlyListIterator listIterator2(int start) {
		return new ListBackedSequence(this, size(), start);
	}

	@Override
	public int indexOf(Object object) {
		// Null is never searched for, so indexOf(null) and lastIndexOf(null) give -1 and
		// contains(null) gives false.
		return (object == null) ? -1 : ListHelper.indexOfElement(this, object);
	}

	@Override
	public int lastIndexOf(Object object) {
		return (object == null) ? -1 : ListHelper
				.lastIndexOfElement(this, object);
	}

	@Override
	public boolean contains(Object object) {
		return indexOf(object) >= 0;
	}

	public RecordListBase subList2(int from, int to) {
		// checkPositionIndexes requires 0 <= from <= to <= size() and otherwise throws
		// IndexOutOfBoundsException. Example: subList2(2, 3) on a 5-element list has to - from =
		// 1, so it returns a SingletonList of get(2).
		Preconditions.checkPositionIndexes(from, to, size());
		switch (to - from) {
		case 0:
			return empty();
		case 1:
			return of(this.get(from));
		default:
			return createSubList(from, to);
		}
	}

	/**
	 * Passes this list, the start offset and the length to SubList; for from = 1 and to = 4 the
	 * length is 3.
	 */
	RecordListBase createSubList(int from,
			int to) {
		return new SubList(this, from, to - from);
	}

	/**
	 * Positional mutators are final and always throw, so no subclass can make these entry points
	 * change the list.
	 */
	@Override
	@Deprecated
	public final boolean addAll(int index,
			Collection newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final Object set(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final void add(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	/**
	 * A list is already its own list view; copyOf relies on this when it is handed a
	 * RecordListBase.
	 */
	@Override
	public RecordListBase asList() {
		return this;
	}

	/**
	 * Equality and hash follow ListHelper, so they depend only on the elements and their order,
	 * not on the concrete subclass.
	 */
	@Override
	public boolean equals(Object object) {
		return ListHelper.equalsList(this, object);
	}

	@Override
	public int hashCode() {
		return ListHelper.hashCodeOf(this);
	}

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	@Override
	public ListIterator listIterator() {
		return listIterator2();
	}

	@Override
	public ListIterator listIterator(int index) {
		return listIterator2(index);
	}

	@Override
	public List subList(int fromIndex, int toIndex) {
		return subList2(fromIndex, toIndex);
	}

	public static RecordListBase empty() {
		return EmptyImmutableList.EMPTY;
	}

	public static RecordListBase of(Object element) {
		return new SingletonList(element);
	}

	public static RecordListBase of(Object e1, Object e2) {
		return construct(e1, e2);
	}

	public static RecordListBase copyOf(Collection elements) {
		RecordListBase list;
		// An immutable input is reused as it is unless isPartial reports true; a partial list is
		// copied through toArray into a new list.
		if (elements instanceof ImmutableCollection) {
			list = ((ImmutableCollection) elements).asList();
			return list.isPartial() ? fromCollection(list) : list;
		} else {
			return fromCollection(elements);
		}
	}

	/**
	 * Length 0 gives the shared empty list and length 1 a SingletonList without a null check; 2 or
	 * more go through construct, which rejects nulls.
	 */
	static RecordListBase fromArray(Object[] elements) {
		switch (elements.length) {
		case 0:
			return empty();
		case 1:
			return new SingletonList(elements[0]);
		default:
			return construct(elements);
		}
	}

	private static RecordListBase fromCollection(Collection c) {
		return fromArray(c.toArray());
	}

	/**
	 * Each element is checked with its index, so a null is reported by position before any list is
	 * created.
	 */
	private static RecordListBase construct(Object... contents) {
		for (int i = 0; i < contents.length; i++) {
			ArrayHelper.checkNotNull(contents[i], i);
		}
		return new ArrayImmutableList(contents);
	}

	/**
	 * The constructor is package-private, so only classes in this package can subclass.
	 */
	RecordListBase() {
	}
}
