/*
 * Keeps int keys ascending with a parallel array of Serializable values, sized in blocks given by
 * the subclass's getBlockSize. getBlockSize runs from the constructor, so it must not rely on
 * subclass fields. Lookups binary-search the keys. put overwrites an existing key's value, or else
 * opens a one-slot gap at the sorted position. insertGap shifts the tail right for a positive
 * delta and left for a negative one, and applyGap stores the size it returns.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class SortedKeyList implements Serializable {

	public SortedKeyList() {
		allocate(getBlockSize());
	}

	protected SortedKeyList(int size) {
		allocate(roundCapacity(size));
	}

	private void allocate(int size) {
		values = new Serializable[size];
		keys = new int[size];
		this.size = 0;
	}

	private int roundCapacity(int size) {
		int blockSize = getBlockSize();
		// Rounds up to whole blocks: with block size 2, 5 becomes 6 and 4 stays 4.
		return blockSize * ((size - 1 + blockSize) / blockSize);
	}

	/**
	 * Writes at the end with no order or capacity check, so the caller keeps keys ascending and
	 * room available.
	 */
	protected void append(int key, java.io.Serializable value) {
		keys[size] = key;
		values[size] = value;
		++size;
	}

	public int keyAt(int index) {
		return keys[index];
	}

	public Serializable valueAt(int index) {
		return (Serializable) values[index];
	}

	public boolean containsKey(int key) {
		int pos = indexFor(key);
		// indexFor gives the first key not below the argument, so an equal key there means the key
		// is present.
		return pos < size && keys[pos] == key;
	}

	public int indexFor(int key) {
		// An empty list returns 0 at once, because the search needs a non-empty range.
		return size > 0 ? BinarySearch.search(keys, key, 0, size) : 0;
	}

	public Serializable valueFor(int key) {
		int pos = indexFor(key);
		// Returns the value of the first key at or above the argument, not only of an exact match,
		// and null past the end.
		return pos >= size ? null : (Serializable) values[pos];
	}

	public int lastKey() {
		if (size <= 0)
			throw new IllegalStateException("No element.");
		return keys[size - 1];
	}

	protected abstract int getBlockSize();

	public int getSize() {
		return size;
	}

	public void removeRange(int fromIndex, int toIndex) {
		if (fromIndex > toIndex)
			throw new IllegalArgumentException("End index large than start index.");
		if (fromIndex < 0)
			throw new IllegalArgumentException("Start index less than zero.");
		if (toIndex > size)
			throw new IllegalArgumentException("End index large than count.");
		// A negative delta closes the range: removing indices 2 to 5 shifts the entries from 5
		// onward down by three.
		applyGap(toIndex, fromIndex - toIndex);
	}

	public int put(int key, Serializable value) {
		int pos = indexFor(key);

		int resize = -1;
		if (pos >= size || keys[pos] != key) {
			// insertGap only returns the grown size; size is updated after the slot is filled.
			resize = insertGap(pos, 1);
		}
		values[pos] = value;
		keys[pos] = key;

		if (resize != -1) {
			size = resize;
		}
		return pos;
	}

	protected void applyGap(int aPos, int aDelta) {
		size = insertGap(aPos, aDelta);
	}

	protected int insertGap(int aPos, int aDelta) {
		if (aPos < 0 || aPos > size) {
			throw new IndexOutOfBoundsException("Element count " + size + " but index is " + aPos);
		}

		int setlower = size - aPos;
		int newSize = size + aDelta;
		// Growth past capacity copies into new arrays rounded up to whole blocks, with the gap
		// already open.
		if (newSize > values.length) {
			int newCapacity = roundCapacity(newSize);
			int[] newMid = new int[newCapacity];
			Serializable[] newValues = new Serializable[newCapacity];
			System.arraycopy(values, 0, newValues, 0, aPos);
			System.arraycopy(keys, 0, newMid, 0, aPos);
			if (setlower > 0) {
				System.arraycopy(values, aPos, newValues, aPos + aDelta, setlower);
				System.arraycopy(keys, aPos, newMid, aPos + aDelta, setlower);
			}
			values = newValues;
			keys = newMid;
		}
		else {
			if (setlower > 0) {
				System.arraycopy(values, aPos, values, aPos + aDelta, setlower);
				System.arraycopy(keys, aPos, keys, aPos + aDelta, setlower);
			}
		}

		// After a shrink, slots from the new size up to the old one are cleared so that they keep
		// no stale values; on growth this loop does nothing.
		for (int i = newSize; i < size; i++) {
			values[i] = null;
		}

		return newSize;
	}

	protected Object[] values;

	protected int[] keys;

	protected int size;

}
