/*
 * Base for read-only collections. Subclasses supply size, unmodifiableIterator and isPartial, and
 * this class builds contains, toArray and a cached list view on top of them. Every mutating method
 * throws UnsupportedOperationException and is final, so subclasses cannot reopen mutation.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection implements Serializable, Collection {
	static final ImmutableCollection EMPTY = new EmptyObjectList();
	/**
	 * Built lazily by asList and marked transient, so it is not serialized and is rebuilt on first
	 * use after deserialization.
	 */
	private transient RecordListBase asListCache;

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	ImmutableCollection() {
	}

	@Override
	public Object[] toArray() {
		return ArrayHelper.toArray(this);
	}

	@Override
	public Object[] toArray(Object[] array) {
		return ArrayHelper.toArrayInto(this, array);
	}

	@Override
	public boolean contains(Object object) {
		// Null is reported as absent without iterating.
		return object != null && Iterators.contains(unmodifiableIterator(), object);
	}

	@Override
	public boolean containsAll(Collection collection) {
		return CollectionUtil.containsAll(this, collection);
	}

	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	@Override
	@Deprecated
	public final boolean add(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	public RecordListBase asList() {
		RecordListBase list = asListCache;
		if (list == null) {
			list = buildAsList();
			asListCache = list;
		}

		return list;
	}

	RecordListBase buildAsList() {
		RecordListBase list;
		// Zero and one elements use RecordListBase's own forms. Larger sizes snapshot the elements
		// once through toArray, so a size of 3 wraps a three-element array together with this
		// collection.
		switch(size()) {
		case 0:
			list = RecordListBase.empty();
			break;
		case 1:
			list = RecordListBase.of(unmodifiableIterator().next());
			break;
		default:
			list = new ObjectListView(this, toArray());
		}

		return list;
	}

	abstract boolean isPartial();

	public abstract ReadOnlyIterator unmodifiableIterator();
}
