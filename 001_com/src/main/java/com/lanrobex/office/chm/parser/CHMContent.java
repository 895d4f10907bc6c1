/*
 * Holds a count of content entries and their array; setting the count replaces the array with an
 * empty one of that size, so set the count before filling entries.
 */
package com.lanrobex.office.chm.parser;

public class CHMContent {
	private int iContentNumber;
	private ContentEntry[] entries;
	public int getiContentNumber() {
		return iContentNumber;
	}
	public void setiContentNumber(int iContentNumber) {
		this.iContentNumber = iContentNumber;
		this.entries = new ContentEntry[iContentNumber];
	}
	public ContentEntry[] getEntries() {
		return entries;
	}
	public void setEntries(ContentEntry[] startEntry) {
		this.entries = startEntry;
	}

}
