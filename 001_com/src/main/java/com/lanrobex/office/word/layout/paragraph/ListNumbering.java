/*
 * Keeps one counter array per outline-level value and steps it as list paragraphs are met. A new
 * array is seeded from the paragraph's tab stops up to its list level. Each advance zeroes the
 * deeper levels and then increments the current one.
 */
package com.lanrobex.office.word.layout.paragraph;

import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.word.content.Paragraph;

import java.util.HashMap;
import java.util.Map;

public class ListNumbering {

	public static class CounterCache {

		private final Map<Integer, int[]> counters = new HashMap<Integer, int[]>();

		public void reset() {
			counters.clear();
		}

		public void advance(Paragraph para) {
			int list = para.getOutlineLevel();
			int level = para.getListLevel();

			int[] iis = counters.containsKey(list) ? counters.get(list) : null;

			if (null == iis) {
				iis = new int[ListProperties.LIST_IDS.length];
				System.arraycopy(para.getTabStops(), 0, iis, 0, level + 1);
				// Decrementing here lets the increment below land back on the seeded value, so a
				// seed of 3 becomes 2 and then 3.
				iis[level]--;
				counters.put(list, iis);
			}

			// reset lower levels
			for (int i = level + 1; i < iis.length; i++) {
				iis[i] = 0;
			}

			// advance counter
			iis[level]++;
		}

		public int[] getCounters(int listId) {
			return counters.get(listId);
		}

	}

}
