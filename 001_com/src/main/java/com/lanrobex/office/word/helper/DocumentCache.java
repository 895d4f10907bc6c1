/*
 * Holds at most one parsed document, keyed by its File, in a process-wide singleton.
 * setCachedDocument replaces any earlier entry. getCachedDocument returns the document only for an
 * equal File whose soft reference the garbage collector has not cleared, and null otherwise. The
 * three cache methods are synchronized on the instance.
 */
package com.lanrobex.office.word.helper;

import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;

import java.io.File;
import java.lang.ref.SoftReference;

public class DocumentCache {
	
	private static final DocumentCache instance = new DocumentCache();
	
	private CacheEntry cache = null;
	
	public static DocumentCache getInstance() {
		return instance;
	}
	
	private DocumentCache() {
	}
	
	public synchronized void clear()
	{
		if (cache != null) {
			cache = null;
			// let the GC reclaim the released document
			System.gc();			
		}
	}
	
	public synchronized void setCachedDocument(File file, NPOIFSFileSystem document) {
		cache = new CacheEntry(file, document);
	}
	
	public synchronized NPOIFSFileSystem getCachedDocument(File file) {
		NPOIFSFileSystem doc = null;
		if (cache != null && cache.file.equals(file)) {
			doc = cache.documentRef.get();
		}
		return doc;
	}
	
	private static class CacheEntry {
		final File file;
		final SoftReference<NPOIFSFileSystem> documentRef;
		
		CacheEntry(File file, NPOIFSFileSystem doc) {
			this.file = file;
			this.documentRef = new SoftReference<NPOIFSFileSystem>(doc);
		}
	}

}
