/*
 * Process-wide single-slot cache that keeps the last parsed compound file for one File behind a
 * soft reference, so the garbage collector may reclaim it under memory pressure. put replaces the
 * slot, get answers only for an equal File, and clear empties it.
 */
package com.lanrobex.office.word.util;

import com.lanrobex.office.wio.cfs.core.CompoundFileSystem;

import java.io.File;
import java.lang.ref.SoftReference;

public class DocumentCache {

	public static DocumentCache getInstance() {
		return instance;
	}
	
	private static final DocumentCache instance = new DocumentCache();
	private DocumentCache() {}

	private CacheEntry cached;
	
	private static class CacheEntry {
		final File file;
		final SoftReference<CompoundFileSystem> reference;
		
		CacheEntry(File file, CompoundFileSystem cfs) {
			this.file = file;
			this.reference = new SoftReference<CompoundFileSystem>(cfs);
		}
	}
	
	/** Remove any existing and trigger GC. */
	public synchronized void clear() {
		if ( null != cached ) {
			cached = null;
			System.gc();
		}
	}
	
	public synchronized void put(File file, CompoundFileSystem cfs) {
		cached = new CacheEntry(file, cfs);
	}

	public synchronized CompoundFileSystem get(File file) {
		if ( null == cached || !cached.file.equals(file) ) {
			return null;
		}
		// Null here means the reference was already cleared, even though the file matched.
		return cached.reference.get();
	}
	
}
