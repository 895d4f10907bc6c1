/*
 * Sparse, int-keyed store of PropertyValue objects behind a StyleProperties2. get looks a value up
 * by key, and put stores one after a per-key acceptance check. copy gives the clone its own array
 * holding the same value references. toString prints one name=value line per entry, using
 * RecordTypeTable names where known and the number otherwise.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class PropertyMap extends StyleProperties2
{
	/**
	 * SparseArray keeps keys in ascending order, so keyAt(i) and valueAt(i) walk entries from
	 * smallest key to largest.
	 */
	protected SparseArray properties;

	public PropertyMap() {
		this.properties = new SparseArray(5);
	}

	@Override
	public StyleProperties2 copy() {
		PropertyMap copy = (PropertyMap) super.copy();
		// The copy gets a new array before copyTo fills it, so later puts on either map do not
		// affect the other.
		copy.properties = new SparseArray(this.properties.size());
		copyTo(copy);
		return copy;
	}

	public void copyTo(PropertyMap copy) {
		final int size = this.properties.size();
		for (int i = 0; i < size; i++) {
			final int key = this.properties.keyAt(i);
			final PropertyValue value = (PropertyValue) this.properties
					.valueAt(i);
			copy.properties.put(key, value);
		}
	}

	@Override
	public final PropertyValue get(final int key) {
		return (PropertyValue) this.properties.get(key);
	}

	/**
	 * Subclass hook for rejecting values by key; the base class accepts every pair.
	 */
	public boolean accepts(final int key, final PropertyValue value) {
		return true;
	}

	public void clearProperties() {
		this.properties.clear();
	}

	public final void setProperty(final int key, final PropertyValue value) {
		put(key, value);
	}

	public final void put(final int key, final PropertyValue value) {
		// A value matching PropertyValue.NULL skips accepts, so it can be stored under any key.
		// Any other rejected value throws IllegalArgumentException and nothing is stored.
		if (!PropertyValue.NULL.matches(value) && !accepts(key, value)) {
			throw new IllegalArgumentException("Wrong property.");
		}
		// An existing entry for the key is replaced.
		this.properties.put(key, value);
	}

	@Override
	public String toString() {
		final StringBuilder buffer = new StringBuilder();
		final int size = this.properties.size();
		for (int i = 0; i < size; i++) {
			final int key = this.properties.keyAt(i);
			final PropertyValue value = (PropertyValue) this.properties
					.valueAt(i);
			final String name = RecordTypeTable.getInstance().nameOf(key);
			if (name == null) {
				buffer.append(key);
			} else {
				buffer.append(name);
			}
			buffer.append("=");
			buffer.append(value.toString());
			buffer.append("\n");
		}

		return buffer.toString();
	}
}
