package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;
import com.lanrobex.util.IntArrays;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * A key => value vector sorted by key. This an array-based sparse data
 * structure. <br />
 * <br />
 * Access-ready elements occupie indices from 0 to count - 1, most of the times
 * it is less than array length. <br />
 * <br />
 * There is an assumption that keys are sorted by ascending order. Keys do not
 * have to be continuous, i.e. it's allowed to have key[i+1] > key[i] + step<br />
 * <br />
 * As elements are added to the structure and number of elements increases,
 * {@link #count} may grow until it reaches array length. The length of the
 * array is always a multiple of the block size, since any request to enlarge
 * the array rounds the new size up to the next multiple of the block size.
 */
public abstract class SortedVector<T extends Serializable> implements
		Serializable {

	private static final long serialVersionUID = 4216282170959154063L;
	/**
	 * Number of elements currently stored in this vector. The actual allocated
	 * storage size varies and is not constant. Elements can be retrieved using
	 * {@link #getKey(int)} and {@link #getValue(int)} if
	 * {@code index < count}.
	 */
	protected int count;
	/**
	 * Contains sorted keys. Keys are sorted ascendingly.
	 * 
	 * Array length varies.
	 */
	protected int[] keys;
	/**
	 * An array of values associated with keys from {@link #keys}.
	 * 
	 * Array length varies.
	 */
	protected Object[] values;

	public SortedVector() {
		allocate(getBlockSize());
	}

	protected SortedVector(int capacity) {
		allocate(roundCapacity(capacity));
	}

	private void allocate(int capacity) {
		values = new Serializable[capacity];
		keys = new int[capacity];
		count = 0;
	}

	/**
	 * Rounds capacity up to the nearest multiple of {@link #getBlockSize()}.
	 */
	private int roundCapacity(int capacity) {
		final int blockSize = getBlockSize();
		return blockSize * ((capacity - 1 + blockSize) / blockSize);
	}

	/**
	 * Appends key =&gt; value to the end of the vector. Increments count. Does
	 * not perform any preparations, just copies data to the end of the vector
	 * storage array. The only limitation is that array length should be greater
	 * than count.
	 * 
	 * @throws IndexOutOfBoundsException
	 */
	protected void append(int key, T value) throws IndexOutOfBoundsException {
		keys[count] = key;
		values[count++] = value;
	}

	/**
	 * Decrements all keys from index to element count - 1 by value.
	 * <P>
	 * Throws {@link IllegalArgumentException} if the key at index would no
	 * longer be greater than the previous key.
	 */
	public void decrementKeys(int index, int value) {
		Preconditions
				.checkArgument(value >= 0,
						"Decreament value must equal or large than zero. It is : %s",
						value);
		if (index != 0
				&& index < count
				&& keys[index] - value <= keys[index - 1]) {
			throw new IllegalArgumentException(
					"Decrement index : " + index + ", decrement value : "
							+ value);
		}
		shiftKeys(index, -value);
	}

	/**
	 * Increments all keys from index to the end.
	 */
	public void incrementKeys(int index, int value) {
		Preconditions
				.checkArgument(value >= 0,
						"Increment value must equal or large than zero. It is : %s",
						value);
		shiftKeys(index, value);
	}

	protected void shiftKeys(int index, int value) {
		Preconditions.checkArgument(index >= 0, "Index : %s", index);
		for (int i = index; i < count; ++i) {
			keys[i] += value;
		}
	}

	public int getKey(int index) throws IndexOutOfBoundsException {
		return keys[index];
	}

	/**
	 * Returns value at position index.
	 * 
	 * @throws IndexOutOfBoundsException
	 */
	@SuppressWarnings("unchecked")
	public T getValue(int index) throws IndexOutOfBoundsException {
		return (T) values[index];
	}

	public boolean containsKey(int key) {
		int index = searchIndex(key);
		return index < count && keys[index] == key;
	}

	public int searchIndex(int key) {
		return this.count > 0 ? IntArrays.findInsertionPoint(keys, key, 0,
				count) : 0;
	}

	/**
	 * Returns the value at {@link #searchIndex(int)} of the given key, or null
	 * if that index is past the last element.
	 */
	public T getByKey(int key) {
		int prevKeyIdx = searchIndex(key);
		return prevKeyIdx < count ? this.<T> getValue(prevKeyIdx) : null;
	}

	/**
	 * Returns last vector key.
	 * 
	 * @throws NoSuchElementException
	 */
	public int lastKey() throws NoSuchElementException {
		if (count <= 0) {
			throw new NoSuchElementException("No element.");
		}
		return keys[count - 1];
	}

	public int size() {
		return count;
	}

	/**
	 * Delete all cells from this vector from index fromIndex (inclusive) to
	 * index toIndex (exclusive).
	 */
	public void removeRange(int fromIndex, int toIndex) {
		Preconditions.checkPositionIndexes(fromIndex, toIndex, count);
		resizeRange(toIndex, fromIndex - toIndex);
	}

	/**
	 * Insert or replace an object from a key.
	 * 
	 * @return the index of the element
	 */
	public int put(int key, T value) {
		int count2 = -1;
		int index = searchIndex(key);
		if (index >= this.count || keys[index] != key) {
			count2 = shiftElements(index, 1);
		}

		this.values[index] = value;
		keys[index] = key;
		if (count2 != -1) {
			this.count = count2;
		}
		return index;
	}

	protected void resizeRange(int index, int d) {
		count = shiftElements(index, d);
	}

	/**
	 * 将第index以后的元素移动d个位置，移动的方向有d决定 正数表示向后移动个位置，负数表示往前移动多少个位置
	 * 
	 * @param index
	 *            开始的位置
	 * @param distance
	 *            后移的距离，可正可负
	 * @return 移动后的元素个数
	 */
	protected int shiftElements(int index, int distance) {
		if (index < 0 || index > count) {
			throw new IndexOutOfBoundsException("Element count " + count
					+ " but index is " + index);
		}
		int elementsAfter = count - index;
		int newCount = count + distance;
		if (newCount > this.values.length) {
			int c = roundCapacity(newCount);
			int[] k = new int[c];
			Serializable[] v = new Serializable[c];
			System.arraycopy(this.values, 0, v, 0, index);
			System.arraycopy(this.keys, 0, k, 0, index);
			if (elementsAfter > 0) {
				int targetIndex = index + distance;
				System.arraycopy(this.values, index, v, targetIndex,
						elementsAfter);
				System.arraycopy(this.keys, index, k, targetIndex,
						elementsAfter);
			}
			this.values = v;
			this.keys = k;
		} else if (elementsAfter > 0) {
			int targetIndex = index + distance;
			System.arraycopy(this.values, index, this.values, targetIndex,
					elementsAfter);
			System.arraycopy(this.keys, index, this.keys, targetIndex,
					elementsAfter);
		}
		for (int i = newCount; i < this.count; i++) {
			this.values[i] = null;
		}
		return newCount;
	}

	protected abstract int getBlockSize();
}
