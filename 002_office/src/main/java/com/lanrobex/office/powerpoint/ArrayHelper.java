package com.lanrobex.office.powerpoint;

import java.util.Collection;
import java.util.Iterator;

public final class ArrayHelper {
	public static Object[] resizeArray(Object[] original, int newCapacity) {
		return java.util.Arrays.copyOf(original, newCapacity);
	}

	static final Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * Fills and returns {@code array} with the elements of this collection,
	 * using a new array if {@code array} is too small. If the array is too
	 * big, the element right after the last one is set to {@code null}.
	 */
	static Object[] toArrayInto(Collection<?> collection, Object[] array) {
		// A too-small array is replaced by one of exactly size, so no end marker is written. With
		// size 3 and length 5, slots 0 to 2 are filled, slot 3 is nulled and slot 4 keeps its old
		// value.
		int size = collection.size();
		if (array.length < size) {
			array = resizeArray(array, size);
		}
		fillArray(collection, array);
		// wipe over the entry after the last element
		if (array.length > size) {
			array[size] = null;
		}
		return array;
	}

	/**
	 * Creates a new array with the elements of this collection.
	 */
	static Object[] toArray(Collection<?> collection) {
		Object[] sa = new Object[collection.size()];
		return fillArray(collection, sa);
	}

	/**
	 * Fills the specified Object array with elements from the specified
	 * collection. It is assumed the array is of a sufficient capacity to hold
	 * all of the elements in the collection.
	 * 
	 * @param elements
	 *            the collection to get elements from.
	 * @param array
	 *            the Object array to populate.
	 * @return the array that was passed in.
	 */
	private static Object[] fillArray(Iterable<?> elements, Object[] array) {
		// The array must hold every element the iteration yields; otherwise an index exception is
		// thrown partway through filling.
		int i = 0;
		Iterator<?> iterator = elements.iterator();
		while (iterator.hasNext()) {
			array[i] = iterator.next();
			i++;
		}
		return array;
	}

	/**
	 * Returns obj so the check can be used inline. The message carries the index of the offending
	 * element.
	 */
	static Object checkNotNull(Object obj, int index) {
		if (obj == null) {
			throw new NullPointerException("at index " + index);
		}
		return obj;
	}
}
