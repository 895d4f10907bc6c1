package com.lanrobex.office.explorer.model;

/**
 * A starred document as the starred page lists it: a file item that can also be pinned to the top.
 */
public class AppEntry extends FileItem {

	private boolean pinned;

	public static AppEntry of(FileItem item) {
		AppEntry entry = new AppEntry();
		entry.copyFrom(item);
		return entry;
	}

	/** The time the document was last changed. */
	public long getTime() {
		return getLastModified();
	}

	public boolean isPinned() {
		return pinned;
	}
}
