/*
 * Property set stored in a sparse array keyed by int property ids. putProperty, removeProperty and
 * clear change the table. copy gives a clone with its own table but the same Property objects, and
 * difference builds a new set from the keys where two sets differ.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.util.SerializableSparseArray;

/**
 * 以属性键保存Property的ElementProperties
 */
public class HashMapElementProperties extends ElementProperties {


	private static final long serialVersionUID = 1969728616862648505L;

	/**
	 * 复制，并为副本建立独立的属性表
	 */
	@Override
	public ElementProperties copy()
	{
		// The clone from the parent gets a fresh table before copyTo fills it, so the two sets
		// never share one table.
		HashMapElementProperties copy = (HashMapElementProperties) super
				.copy();
		int size = _properties.size();
		copy._properties = new SerializableSparseArray(size);
		this.copyTo(copy);
		return copy;
	}

	@Override
	public void copyTo(HashMapElementProperties target) {
		int size = _properties.size();
		for (int i = 0; i < size; i++) {
			int key = _properties.keyAt(i);
			Property entry = (Property) _properties.valueAt(i);
			// Overwrites matching keys in target and leaves its other keys alone. Values are
			// shared, not copied.
			target._properties.put(key, entry);
		}

	}

	protected SerializableSparseArray _properties;

	public HashMapElementProperties() {
		_properties = new SerializableSparseArray(5);
	}

	@Override
	final public Property getRawProperty(int index) {
		return (Property) _properties.get(index);
	}

	@Override
	public boolean isEmpty() {
		return _properties.size() == 0;
	}

	/**
	 * Always true here, so the check in putProperty rejects nothing unless a subclass overrides
	 * this method.
	 */
	public boolean isValidProperty(int propId, Property property) {
		return true;
	}

	public final void removeProperty(int propId) {
		_properties.delete(propId);
	}

	public void putProperty(int propId, Property property) {
		// A value that matches Property.NULL skips validation.
		if (!Property.NULL.matches(property) && !isValidProperty(propId, property))
			throw new IllegalArgumentException("Wrong property.");
		_properties.put(propId, property);
	}

	/** The name some callers give putProperty. */
	public void setProperty(int propId, Property property) {
		putProperty(propId, property);
	}

	/** Removes every property. */
	public void clear() {
		// Starts a new table with the same initial capacity the constructor uses.
		_properties = new SerializableSparseArray(5);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		int size = _properties.size();
		for (int i = 0; i < size; i++) {
			int key = _properties.keyAt(i);
			Property entry = (Property) _properties.valueAt(i);
			// A key with no registered name prints as its number, giving one "name=value" line per
			// entry.
			String name = PropertyNameRegistry.getName(key);
			if (name == null) {
				sb.append(key);
			} else {
				sb.append(name);
			}
			sb.append("=");
			sb.append(entry.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public HashMapElementProperties difference(HashMapElementProperties secondsp) {
		HashMapElementProperties result = new HashMapElementProperties();
		// First pass: keys of secondsp that are missing here, or that do not match, take
		// secondsp's value.
		for (int i = 0; i < secondsp._properties.size(); i++) {
			int key = secondsp._properties.keyAt(i);
			if (_properties.get(key) == null)
				result.putProperty(key, (Property) secondsp._properties.get(key));
			else if (!((Property) secondsp._properties.get(key)).matches((Property) _properties.get(key)))
				result.putProperty(key, (Property) secondsp._properties.get(key));
		} // endfor
		// Second pass: keys found only here are kept unless they match SpanProperties.DEFAULT_SPAN
		// for that key. Keys in both sets that differ are overwritten with this set's value, e.g.
		// this {k=1} and secondsp {k=2, m=3} give {k=1, m=3}.
		for (int i = 0; i < _properties.size(); i++) {
			int key = _properties.keyAt(i);
			if (secondsp._properties.get(key) == null) {
				if (!((Property) _properties.get(key)).matches(SpanProperties.DEFAULT_SPAN.getPropertyIfSet(key)))
					result.putProperty(key, (Property) _properties.get(key));
			} else if (!((Property) _properties.get(key)).matches((Property) secondsp._properties.get(key)))
				result.putProperty(key, (Property) _properties.get(key));
		} // endfor
		return result;
	}

}
