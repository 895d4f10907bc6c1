/*
 * Contract for a serializable tree of elements addressed both by index and by integer key, with
 * operations to insert, remove ranges, shift keys and open gaps.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.io.Serializable;

public interface IElementsTree<T> extends Serializable {
	public void removeRange(final int start, final int end);

	public void insert(final T element, final int key);

	public boolean isEmpty();

	public int getKey(final int index);

	public void incrementKeys(final int start, final int value);

	public int findIndex(int key);

	public void insertSpace(int position, int count);

	public IndexedListIterator<T> getPreparator(int index);

	public T elementAt(int index);

	public T getValue(int index);
}
