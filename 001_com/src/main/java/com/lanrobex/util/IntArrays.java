package com.lanrobex.util;

public class IntArrays {
	/**
	 * Binary search in a sorted range for the first index whose value is not
	 * less than key.
	 * 
	 * @return that index, or start + length if every value in the range is less than key
	 */
	public static int findInsertionPoint(int[] a, int key, int start, int length) {
		// lo and hi start one step outside the range, so an empty range returns start. For
		// example, with {1,3,3,5}, key 3 gives 1 and key 6 gives 4.
		int hi = start + length, lo = start - 1;
		while (hi - lo > 1) {
			int mid = (hi + lo) / 2;
			if (a[mid] < key) {
				lo = mid;
			} else {
				hi = mid;
			}
		}
		if (hi == start + length) {
			return start + length;
		}
		if (a[hi] == key) {
		}

		return hi;
	}
}
