package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Keyed store: values at positions, the position of the entry that covers a position, the entry
 * before it, and iteration from a position.
 */
public interface OrderedStore extends Serializable {

	public abstract void insert(Object object, int position);

	public abstract int findIndex(int position);

	public abstract IndexedListIterator iteratorAt(int position);

	public abstract Object get(int position);

	public abstract int findPrevious(int position);

}
