/*
 * Groups the parts of a parsed CHM header: the initial header, the table of header-section entries
 * and the content offset. It is a plain holder with no checks, and each part stays null until its
 * setter is called.
 */
package com.lanrobex.office.chm.parser;

public class CHMHeader {
	private InitialHeader initialHeader;
	private HeaderSectionTableEntry[] entries;
	private ContentOffset contentOffset;

	public InitialHeader getInitialHeader() {
		return initialHeader;
	}

	public void setInitialHeader(InitialHeader initialHeader) {
		this.initialHeader = initialHeader;
	}

	public HeaderSectionTableEntry[] getEntries() {
		return entries;
	}

	public void setEntries(HeaderSectionTableEntry[] entries) {
		this.entries = entries;
	}

	public ContentOffset getContentOffset() {
		return contentOffset;
	}

	public void setContentOffset(ContentOffset contentOffset) {
		this.contentOffset = contentOffset;
	}

}
