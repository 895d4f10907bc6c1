/*
 * Binary search over the sorted, non-empty range [startpos, endpos) that returns the first index
 * whose value is not below thekey, or endpos when every value is below it.
 */
package com.lanrobex.office.powerpoint;

public class BinarySearch {
	public static int search(int[] mid, int thekey, int startpos, int endpos) {
		int low = startpos;
		int high = endpos - 1;
		int midpos = (low + high) >> 1;
		while (low < high) {
			if (mid[midpos] < thekey) {
				low = midpos + 1;
			}
			else {
				high = midpos;
			}
			midpos = (low + high) >> 1;
		}
		return mid[midpos] < thekey ? midpos + 1 : midpos;
	}

}
