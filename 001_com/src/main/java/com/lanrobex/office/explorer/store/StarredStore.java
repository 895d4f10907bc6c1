package com.lanrobex.office.explorer.store;

import android.content.Context;

import com.lanrobex.office.explorer.c.sort.StarredFiles;
import com.lanrobex.office.explorer.model.AppEntry;
import com.lanrobex.office.explorer.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The starred documents, kept by the explorer's star list (StarredFiles).
 */
public class StarredStore {

	private final StarredFiles files = new StarredFiles();

	/** A new list of the starred documents that still exist. */
	public List<AppEntry> loadStarred(Context context) {
		List<AppEntry> entries = new ArrayList<AppEntry>();
		for (FileItem item : files.loadStarredFiles(context)) {
			entries.add(AppEntry.of(item));
		}
		return entries;
	}

	public void unstarEntry(AppEntry entry, Context context) {
		files.loadStarredFiles(context);
		files.unstar(entry, context);
	}
}
