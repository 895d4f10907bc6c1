package com.lanrobex.office.word.layout;

import java.util.List;

/**
 * An object that covers a single range, given by its start and end.
 */
public interface Ranged {
	int getStart3();
	int getEnd3();

	class RangeSearch {

		// Binary search for the last node whose start is not greater than r.
		public static int findIndex(int r, List<? extends Ranged> nodes) {
			int lo = -1;
			int hi = nodes.size();
			while (hi - lo > 1) {
				int mid = (hi + lo) / 2;
				int midVal = valueAt(mid, nodes);
				if (midVal > r) {
					hi = mid;
				} else {
					lo = mid;
				}
			}
			// Returns 0 both when r precedes every start and when the list is empty; nodes must be
			// sorted by start. E.g. starts 0,10,20 with r=15 gives 1.
			if (lo < 0) {
				lo = 0;
			}
			return lo;
		}

		private static int valueAt(int i, List<? extends Ranged> nodes) {
			return nodes.get(Math.min(nodes.size() - 1, Math.max(0, i))).getStart3();
		}
	}
}
