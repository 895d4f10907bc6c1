package com.lanrobex.office.explorer.store;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.explorer.model.AppEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The starred documents' sort orders. */
public class AppComparatorTest {

	@Test
	public void timeAscendingPutsTheOldestFirst() {
		List<AppEntry> entries = entries(3000L, 1000L, 2000L);
		Collections.sort(entries, new AppComparator(AppComparator.SORT_TIME_ASC));
		assertEquals(1000L, entries.get(0).getTime());
		assertEquals(2000L, entries.get(1).getTime());
		assertEquals(3000L, entries.get(2).getTime());
	}

	@Test
	public void timeDescendingPutsTheNewestFirst() {
		List<AppEntry> entries = entries(1000L, 3000L, 2000L);
		Collections.sort(entries, new AppComparator(AppComparator.SORT_TIME_DESC));
		assertEquals(3000L, entries.get(0).getTime());
		assertEquals(2000L, entries.get(1).getTime());
		assertEquals(1000L, entries.get(2).getTime());
	}

	private static List<AppEntry> entries(long... times) {
		List<AppEntry> entries = new ArrayList<AppEntry>();
		for (long time : times) {
			AppEntry entry = new AppEntry();
			entry.setLastModified(time);
			entries.add(entry);
		}
		return entries;
	}
}
