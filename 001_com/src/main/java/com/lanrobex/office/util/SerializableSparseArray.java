/*
 * Maps int keys to objects through parallel arrays kept sorted by key. Lookups are binary
 * searches, while put and delete shift the tail of both arrays. The used entries are always the
 * first size slots.
 */
package com.lanrobex.office.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A map from int keys to objects, kept as two arrays sorted by key, that can be serialized with
 * the document model.
 */
public class SerializableSparseArray implements Serializable {
	private static final long serialVersionUID = 1L;

	private int[] keys;
	private Object[] values;
	private int size;

	public SerializableSparseArray() {
		this(10);
	}

	public SerializableSparseArray(int initialCapacity) {
		// At least one slot, so doubling a full array in put never gives length zero.
		keys = new int[Math.max(1, initialCapacity)];
		values = new Object[keys.length];
	}

	public int size() {
		return size;
	}

	/**
	 * The index must be below size(); slots past it hold old or default data.
	 */
	public int keyAt(int index) {
		return keys[index];
	}

	public Object valueAt(int index) {
		return values[index];
	}

	public int indexOfKey(int key) {
		// Searches only the first size slots. A miss returns minus the insertion point, minus one.
		return Arrays.binarySearch(keys, 0, size, key);
	}

	public Object get(int key) {
		int i = indexOfKey(key);
		return i < 0 ? null : values[i];
	}

	public void put(int key, Object value) {
		int i = indexOfKey(key);
		if (i >= 0) {
			values[i] = value;
			return;
		}
		// Turns a miss into the insertion point. For example, with keys [2, 5], key 3 searches to
		// -2 and lands at index 1, and 5 shifts right.
		i = ~i;
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, size - i);
		System.arraycopy(values, i, values, i + 1, size - i);
		keys[i] = key;
		values[i] = value;
		size++;
	}

	public void delete(int key) {
		int i = indexOfKey(key);
		if (i >= 0) {
			System.arraycopy(keys, i + 1, keys, i, size - i - 1);
			System.arraycopy(values, i + 1, values, i, size - i - 1);
			size--;
			// Clears the freed last slot so it no longer holds the value that was moved down.
			values[size] = null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SerializableSparseArray)) {
			return false;
		}
		SerializableSparseArray other = (SerializableSparseArray) o;
		if (other.size != size) {
			return false;
		}
		for (int i = 0; i < size; i++) {
			if (keys[i] != other.keys[i] || !(values[i] == null ? other.values[i] == null : values[i].equals(other.values[i]))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes only size and keys; two arrays that are equal share both, so this agrees with
		// equals.
		int h = size;
		for (int i = 0; i < size; i++) {
			h = 31 * h + keys[i];
		}
		return h;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(keys[i]).append('=').append(values[i]);
		}
		return sb.append('}').toString();
	}
}
