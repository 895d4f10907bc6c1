package com.lanrobex.office.powerpoint;

import java.util.Comparator;

/**
 * Orders the entries of a property table by property number, the order they are written in.
 */
public class RecordTypeComparator implements Comparator {

	/** The order is the same for every table. */
	public RecordTypeComparator(Record2 table) {
	}

	public int compare(Object a, Object b) {
		return ((OfficeArtProperty) a).getPropertyNumber() - ((OfficeArtProperty) b).getPropertyNumber();
	}
}
