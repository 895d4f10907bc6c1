/*
 * Wraps a File for the chooser list: it filters a directory's children to visible folders and
 * .doc/.docx files, sorts them by name and marks folders in toString.
 */
package com.lanrobex.office.word.test;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

class FileEntry implements Comparable {

	static final FileFilter FILTER = new FileFilter() {
		@Override
		public boolean accept(File file) {
			String name = file.getName().toLowerCase();
			// The extension check is case-insensitive, and the leading-dot rule applies only to
			// directories.
			return (file.isDirectory() && !name.startsWith("."))
					|| name.endsWith(".doc") || name.endsWith(".docx");
		}
	};

	File file;

	FileEntry(File file) {
		this.file = file;
	}

	public String toString() {
		return (file.isDirectory() ? "[目录] " : "") + file.getName();
	}

	boolean isFile() {
		return !file.isDirectory();
	}

	File getFile() {
		return file;
	}

	FileEntry[] listEntries() {
		File[] files = file.listFiles(FILTER);
		// listFiles gives null when the path is not a readable directory, which yields an empty
		// list.
		if (files == null) {
			files = new File[0];
		}
		FileEntry[] entries = new FileEntry[files.length];
		for (int i = 0; i < files.length; i++) {
			entries[i] = new FileEntry(files[i]);
		}
		// Sorting uses case-sensitive String order on names with folders and files mixed, so Zeta
		// lands before alpha.
		Arrays.sort(entries);
		return entries;
	}
	
	@Override
	public int compareTo(Object another) {
		return compareByName((FileEntry)another);
	}

	public int compareByName(FileEntry that) {
		return this.file.getName().compareTo(that.file.getName());
	}
}
