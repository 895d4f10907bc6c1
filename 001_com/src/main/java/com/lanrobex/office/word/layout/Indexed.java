package com.lanrobex.office.word.layout;

import java.util.List;

/**
 * Base interface for objects placed at specific document positions.
 */
public interface Indexed {

	/** Returns the position of this object along its parent, by which the objects are ordered. */
	public int getX();
	
	/**
	 * Utility class to look up the object at a specific document position.
	 */
	static class IndexFinder {

		/**
		 * Binary search over a list sorted by start index.
		 * @return the list position of the last object whose start index is not greater than i,
		 *  or 0 if there is none.
		 */
		public static int find(int i, List<? extends Indexed> list) {
			int end = list.size();
			int start = -1;
			
			// Loop invariant: start is -1 or a position whose start index is at most i, and end is
			// size or a position whose start index is greater than i.
			while (end - start > 1) {
				int mid = (end + start) / 2;
				if (startIndexAt(mid, list) > i) {
					end = mid;
				} else {
					start = mid;
				}
			}
			// An empty list, or one where every start index is greater than i, both give 0.
			return (start < 0) ? 0 : start;
		}

		private static int startIndexAt(int i, List<? extends Indexed> list) {
			return list.get(Math.min(list.size() - 1, Math.max(0, i))).getX();
		}
	}
	
}
