package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Keyed store: lookup by int key, access by index, iteration from an offset.
 */
public interface OrderedStore extends Serializable {

	public abstract void add(Object object, int key);

	public abstract int indexFor(int key);

	public abstract IndexedListIterator listIterator(int offset);

	public abstract Object valueFor(int offset);

	public abstract int keyAt(int index);

}
