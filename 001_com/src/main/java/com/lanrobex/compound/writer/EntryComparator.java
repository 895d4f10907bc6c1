package com.lanrobex.compound.writer;

import java.util.Comparator;

/**
 * Directory order of sibling entries: the shorter name first, then the names compared in upper case.
 */
public class EntryComparator implements Comparator<Entry> {

	public int compare(Entry a, Entry b) {
		String na = a.getEntryName(), nb = b.getEntryName();
		if (na.length() != nb.length())
			return na.length() - nb.length();
		return na.toUpperCase().compareTo(nb.toUpperCase());
	}
}
