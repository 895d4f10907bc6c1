/*
 * Provides three fixed sort-order constants, each wrapping a lowercase name, with lookups by
 * constant list and by name.
 */
package com.lanrobex.chart.data;

public class SortOrder {

	public static SortOrder ASCENDING = new SortOrder("ascending");
	public static SortOrder DESCENDING = new SortOrder("descending");
	public static SortOrder UNSORTED = new SortOrder("unsorted");
	private String order;

	private SortOrder(String string) {
		order = string;
	}

	public static SortOrder[] values() {
		SortOrder[] result = { ASCENDING, DESCENDING, UNSORTED };
		return result;
	}

	public static SortOrder valueOf(String name) {
		// Matching is exact and case-sensitive; any other string, including null, gives null.
		return "ascending".equals(name) ? ASCENDING : "descending".equals(name) ? DESCENDING : "unsorted".equals(name) ? UNSORTED : null;
	}

}
