package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Each entry holds a SplitList whose keys are relative to the previous entry's key. The entry's
 * own key is the largest absolute key in its list.
 */
public class SplitTree extends SortedKeyList {

	public SplitTree() {
		SplitList list = new SplitList();
		// The first list is keyed Integer.MIN_VALUE, so any added key exceeds it and becomes the
		// new bound.
		keys[0] = Integer.MIN_VALUE;
		values[0] = list;
		size = 1;
	}

	protected SplitTree(int size) {
		super(size);
	}

	@Override
	protected int getBlockSize() {
		return 2;
	}

	/**
	 * Example: with a previous bound of 100, relative key 5 becomes 105.
	 */
	public int toAbsolute(int index, int key) {
		return index > 0 ? key + keys[index - 1] : key;
	}

	public int toRelative(int index, int key) {
		return index > 0 ? key - keys[index - 1] : key;
	}

	public void addValue(Serializable value, int key) {
		if (size <= 0)
			throw new IllegalStateException();

		int rangePos = indexFor(key);
		// Keys above the last bound go to the last list.
		if (rangePos == size)
			--rangePos;
		SplitList targetList = (SplitList) valueAt(rangePos);
		int relKey = toRelative(rangePos, key);

		// a full list gets split unless the key is already present
		if (targetList.getSize() >= 512 && !targetList.containsKey(relKey)) {
			int lastKey = lastKey();
			int nextPos = rangePos + 1;
			SplitList nextList = new SplitList();
			if (key <= lastKey) {
				// Reserves nextPos before splitting. If the insert throws, that slot is removed
				// again.
				applyGap(nextPos, 1);
				try {
					targetList.insert(relKey, value, nextList);
				}
				catch (Error any) {
					applyGap(nextPos + 1, -1);
					throw any;
				}
				catch (RuntimeException any) {
					applyGap(nextPos + 1, -1);
					throw any;
				}

				keys[rangePos] = toAbsolute(rangePos, targetList.lastKey());
				values[nextPos] = nextList;
				keys[nextPos] = toAbsolute(nextPos, nextList.lastKey());
			}
			else {
				// A new list for a key beyond every bound can only be appended at the end.
				if (nextPos != size)
					throw new IllegalStateException();
				// insertGap does not set size, so size is set only after the new slot is filled.
				int oldSize = insertGap(rangePos + 1, 1);
				nextList.append(toRelative(nextPos, key), value);
				values[nextPos] = nextList;
				keys[nextPos] = toAbsolute(nextPos, nextList.lastKey());
				size = oldSize;
			}
		}
		else {
			targetList.put(relKey, value);
			if (key > keys[rangePos])
				keys[rangePos] = key;
		}
	}

	/**
	 * The absolute position of the first entry of segment index, or its bound when it is empty.
	 */
	public int startOf(int index) {
		SplitList list = (SplitList) valueAt(index);
		return list.getSize() > 0 ? toAbsolute(index, list.keyAt(0)) : keys[index];
	}

	/**
	 * One past the last position that holds an entry; 0 when there is none.
	 */
	public int length() {
		return size > 0 && ((SplitList) valueAt(size - 1)).getSize() > 0 ? keys[size - 1] + 1 : 0;
	}

	/**
	 * Appends a segment read back from a stream: its entries' keys are relative to the previous
	 * segment's bound, and startPos is where its first entry lies.
	 */
	public void addSegment(int startPos, SplitList list) {
		int base = size > 0 ? keys[size - 1] : 0;
		append(list.getSize() > 0 ? base + list.lastKey() : startPos, list);
	}
}
