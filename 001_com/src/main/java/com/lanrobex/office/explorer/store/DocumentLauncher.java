package com.lanrobex.office.explorer.store;

import android.content.Context;

import com.lanrobex.office.explorer.model.AppEntry;

/**
 * What the starred page does to a document itself.
 */
public class DocumentLauncher {

	/** Deletes the document's file and takes it off the star list; false if the file stays. */
	public static boolean deleteDocument(Context context, AppEntry entry) {
		if (!entry.deleteFile()) {
			return false;
		}
		new StarredStore().unstarEntry(entry, context);
		return true;
	}
}
