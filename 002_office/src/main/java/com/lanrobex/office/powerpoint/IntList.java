package com.lanrobex.office.powerpoint;

/**
 * Implements a simple list of integers.
 */
public class IntList {

	/**
	 * Only the first _count slots hold elements; the rest is spare capacity.
	 */
	private int[] _array;
	private int _count;
	private int _fillval = 0;

	public IntList() {
		this(128);
	}

	public IntList(final int size) {
		this(size, 0);
	}

	public IntList(final int length, final int initialValue) {
		_array = new int[length];
		if (_fillval != 0) {
			_fillval = initialValue;
			this.fill(_fillval, _array, 0);
		}
		_count = 0;
	}

	private void fill(final int i, final int[] array, int start) {
		for (; start < array.length; start++) {
			array[start] = i;
		}
	}

	/**
	 * @param o
	 * @see java.util.ArrayList#add(java.lang.Object)
	 */
	public boolean add(final int o) {
		// Capacity doubles when full. A target equal to the current length is bumped by one in
		// grow, so an empty zero-capacity list still grows to 1.
		if (_count == _array.length) {
			this.grow(_count * 2);
		}
		_array[_count++] = o;
		return true;
	}

	/**
	 * @param o
	 *            the other object the compare equality with
	 * @see java.util.AbstractCollection#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o) {
		// Lists are equal when they are the same class and their first _count values match; spare
		// capacity is ignored.
		boolean result = this == o;
		if (!result && (o != null)) {
			final Class clazz = o.getClass();
			if (clazz == this.getClass()) {
				final IntList cmp = (IntList) o;
				if (cmp._count == _count) {
					result = true;
					for (int i = 0; result && (i < _count); i++) {
						if (_array[i] == cmp._array[i]) {
							result = true;
						} else {
							result = false;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * @param index
	 *            the index from which the int has to be retrieved
	 * @return the retrieved integer
	 * @see java.util.ArrayList#get(int)
	 */
	public int get(final int index) {
		// Negative indexes are not checked here; they reach the array access, which throws.
		if (index >= _count) {
			throw new IndexOutOfBoundsException(index + " not accessible in a list of length "
					+ _count);
		}
		return _array[index];
	}

	/**
	 * @see java.util.AbstractCollection#hashCode()
	 */
	@Override
	public int hashCode() {
		int hashcode = 0;
		for (int i = 0; i < _count; i++) {
			// Multiplies by 31 and adds each element, starting from 0. For example, [1, 2] gives
			// 0*31+1 = 1, then 1*31+2 = 33.
			hashcode *= 31;
			hashcode += _array[i];
		}
		return hashcode;
	}

	/**
	 * @return list length
	 * @see java.util.ArrayList#size()
	 */
	public int size() {
		return _count;
	}

	private void grow(final int defaultsize) {
		int newSize = defaultsize;
		if (newSize == _array.length) {
			newSize++;
		}
		final int[] nw_array = new int[newSize];
		if (_fillval != 0) {
			this.fill(_fillval, nw_array, _array.length);
		}
		// Only the live elements are copied into the new array.
		System.arraycopy(_array, 0, nw_array, 0, _count);
		_array = nw_array;
	}

}
