/*
 * Orders FileItem entries for a file listing by one of several modes chosen at construction.
 * compare casts both arguments to FileItem and passes them to compareBy, which switches on the
 * stored mode to one helper: by modification time, by size with folders grouped first, or by name
 * through an English Collator. The folders-first name order serves mode 7 and every mode without
 * its own case.
 */
package com.lanrobex.office.explorer.c.sort;

import com.lanrobex.office.explorer.model.FileItem;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileSortComparator implements Comparator {

	/**
	 * The constructor overwrites this with a value in 0..7.
	 */
	private int sortMode = -1;

	/**
	 * Throws ClassCastException if either argument is not a FileItem.
	 */
	@Override
	public int compare(Object object1, Object object2) {
		FileItem item1 = (FileItem) object1;
		FileItem item2 = (FileItem) object2;
		return compareBy(item1, item2);
	}

	public FileSortComparator(int sortMode) {
		// Out-of-range modes fall back to folders first by name
		this.sortMode = (sortMode < 0 || sortMode > 7) ? 7 : sortMode;
	}

	public int compareBy(FileItem item1, FileItem item2) {
		int result = 0;
		switch (sortMode) {
		case 1:
			result = compareTimeAscending(item1, item2);
			break;
		case 2:
			result = compareTimeDescending(item1, item2);
			break;
		case 3:
			result = compareFolderFirstSizeDescending(item1, item2);
			break;
		case 4:
			result = compareFolderFirstSizeAscending(item1, item2);
			break;
		case 5:
			result = compareName(item1, item2);
			break;
		case 7:
			result = compareFoldersFirstByName(item1, item2);
			break;
		// Modes 0 and 6 reach this branch, so they sort exactly like mode 7.
		default:
			result = compareFoldersFirstByName(item1, item2);
			break;
		}
		return result;
	}

	/**
	 * Returns 1 when item1 is older, so a sort with it puts the newest item first; times 100 and
	 * 200 give 1.
	 */
	private int compareTimeAscending(FileItem item1, FileItem item2) {
		long time1 = item1.getLastModified();
		long time2 = item2.getLastModified();
		return (time1 == time2) ? 0 : ((time1 < time2) ? 1 : -1);
	}

	/**
	 * Gives the opposite sign to compareTimeAscending, so older items come first; equal times give
	 * 0.
	 */
	private int compareTimeDescending(FileItem item1, FileItem item2) {
		long time1 = item1.getLastModified();
		long time2 = item2.getLastModified();
		return (time1 == time2) ? 0 : ((time1 > time2) ? 1 : -1);
	}

	/**
	 * Folders come before files and compare equal to each other, so a stable sort keeps their
	 * existing order. For two files with sizes 10 and 20 it returns 1, which puts the larger file
	 * first.
	 */
	private int compareFolderFirstSizeDescending(FileItem item1, FileItem item2) {
		int result = 1;
		if (item1.isDirectory() == true && item2.isDirectory() == true) {
			result = 0;
		} else if (item1.isDirectory() == true && item2.isDirectory() == false) {
			result = -1;
		} else if (item1.isDirectory() == false
				&& item2.isDirectory() == true) {
			result = 1;
		} else {
			long size1 = item1.getSize();
			long size2 = item2.getSize();
			if (size1 == size2) {
				result = 0;
			} else {
				result = size1 < size2 ? 1 : -1;
			}
		}
		return result;
	}

	/**
	 * Uses the same folder grouping as the descending variant. Equal sizes are caught first, so
	 * the <= test acts as <: sizes 10 and 20 give -1, and smaller files come first.
	 */
	private int compareFolderFirstSizeAscending(FileItem item1, FileItem item2) {
		int result = 1;
		if (item1.isDirectory() == true && item2.isDirectory() == true) {
			result = 0;
		} else if (item1.isDirectory() == true && item2.isDirectory() == false) {
			result = -1;
		} else if (item1.isDirectory() == false
				&& item2.isDirectory() == true) {
			result = 1;
		} else {
			long size1 = item1.getSize();
			long size2 = item2.getSize();
			if (size1 == size2) {
				result = 0;
			} else {
				result = size1 <= size2 ? -1 : 1;
			}
		}
		return result;
	}

	private int compareName(FileItem item1, FileItem item2) {
		// Fetches a Collator on every comparison, giving locale-aware English ordering rather than
		// raw character order.
		final Collator comparator = Collator.getInstance(Locale.ENGLISH);
		return comparator.compare((Object) item1.getName(), (Object) item2.getName());
	}

	/**
	 * Folders sort before files, and names within each group are compared with compareName.
	 */
	private int compareFoldersFirstByName(FileItem item1, FileItem item2) {
		int result = 0;
		if (item1.isDirectory() == true && item2.isDirectory() == false) {
			result = -1;
		} else if (item1.isDirectory() == true && item2.isDirectory() == true) {
			result = compareName(item1, item2);
		} else if (item1.isDirectory() == false && item2.isDirectory() == true) {
			result = 1;
		} else {
			result = compareName(item1, item2);
		}
		return result;
	}
}
