/*
 * Keeps list numbering counters: ListCounter holds one nine-entry array per getOutlineLevel key,
 * which update advances for each paragraph.
 */
package com.lanrobex.office.word.layout2;

import com.lanrobex.office.word.content.Paragraph;

import java.util.HashMap;
import java.util.Map;

public class LineNumbering {

	public int[] getTabStops() {
		return null;
	}

	public int getIndent() {
		return 0;
	}

	public static class ListCounter {

		private final Map<Integer, int[]> counts = new HashMap<Integer, int[]>();

		public void clear() {
			counts.clear();
		}

		/**
		 * A new key seeds its level to getIndentLevel minus one, so 5 gives 4, then 5 after the
		 * increment. Shallower zero counters become 1 and deeper ones reset to 0.
		 */
		public void update(Paragraph paragraph) {

			int abstractNumID = paragraph.getOutlineLevel();
			int level = paragraph.getNumberingLevel();

			int[] cnt;
			if (counts.containsKey(abstractNumID)) {
				cnt = counts.get(abstractNumID);
			} else {
				cnt = new int[9];
				int startOverride = paragraph.getIndentLevel();
				cnt[level] = startOverride - 1;
				counts.put(abstractNumID, cnt);
			}

			for (int i = 0; i < level; i++) {
				if (cnt[i] == 0) {
					cnt[i] = 1;
				}
			}
			for (int i = level + 1; i < cnt.length; i++) {
				cnt[i] = 0;
			}
			cnt[level]++;
		}

		public int[] getCounts(int abstractNumID) {
			return counts.get(abstractNumID);
		}

	}

}
