/*
 * Pairs an index with a Section. Only code in the same package can construct one, and both fields
 * are fixed once set.
 */
package com.lanrobex.office.powerpoint;

public class IndexedEntry
{
	private final int index;
	private final Section section;
	
	
	IndexedEntry(final int index, final Section section) {
		super();
		this.index = index;
		this.section = section;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public Section getSection() {
		return this.section;
	}
}
