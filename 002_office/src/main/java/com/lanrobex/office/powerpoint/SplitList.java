package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * A {@link SortedKeyList} that can hand half of its entries over to another list.
 * Keys moved to the other list are stored relative to the last key that stays in
 * this list.
 */
public class SplitList extends SortedKeyList {

	public SplitList() {
	}

	protected SplitList(int size) {
		super(size);
	}

	@Override
	protected int getBlockSize() {
		return (2);
	}

	/**
	 * Moves the upper half of this list into nextSplitList and inserts key into whichever half its
	 * position falls in. It needs at least two entries, so that the half kept here is never empty.
	 */
	public void insert(int key, Serializable value, SplitList nextSplitList) {
		if (size <= 1)
			throw new IllegalStateException("At least two element.");

		int insertPos = indexFor(key);

		int splitPos = size >> 1;
		int count = size - splitPos;
		// Example: with keys {10,20,30,40}, splitPos is 2 and tailBase is 20, so the moved keys
		// become 10 and 20.
		int tailBase = keys[splitPos - 1];
		if (insertPos >= splitPos) {
			insertPos -= splitPos;
			// Opens count + 1 slots at the front: room for the moved entries plus the new one.
			// Existing entries of nextSplitList shift behind them.
			nextSplitList.applyGap(0, count + 1);

			for (int i = 0; i < insertPos; ++i)
				nextSplitList.keys[i] = keys[splitPos + i] - tailBase;
			System.arraycopy(values, splitPos, nextSplitList.values, 0, insertPos);

			nextSplitList.keys[insertPos] = key - tailBase;
			nextSplitList.values[insertPos] = value;

			for (int i = insertPos; i < count; ++i)
				nextSplitList.keys[i + 1] = keys[splitPos + i] - tailBase;
			System.arraycopy(values, splitPos + insertPos, nextSplitList.values, insertPos + 1, count - insertPos);
			removeRange(splitPos, size);
		}
		else {
			nextSplitList.applyGap(0, count);
			for (int i = 0; i < count; ++i)
				nextSplitList.keys[i] = keys[splitPos + i] - tailBase;
			System.arraycopy(values, splitPos, nextSplitList.values, 0, count);
			removeRange(splitPos, size);
			applyGap(insertPos, 1);
			keys[insertPos] = key;
			values[insertPos] = value;

		}
	}
}
