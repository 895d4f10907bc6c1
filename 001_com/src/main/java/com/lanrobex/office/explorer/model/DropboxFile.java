/*
 * Turns a Dropbox API entry into a FileItem, returning null when the entry is null or its m field
 * is true. The result starts selected, unchecked and unstarred, with its key taken from
 * FileHelper.getMimeTypeForItem.
 */
package com.lanrobex.office.explorer.model;

import com.dropbox.client2.DropboxAPI;
import com.lanrobex.office.explorer.c.sort.FileHelper;

public class DropboxFile extends FileItem
{

	public static DropboxFile fromDropbox(DropboxAPI.Entry entry)
	{
		DropboxFile result = null;
		if (entry != null && entry.m != true)
		{
			result = new DropboxFile();
			result.setDirectory(entry.d);
			result.setName(entry.a());
			result.setPath(entry.g);
			result.setRevision(entry.e);
			result.setSize(entry.a);
			result.setParentPath(entry.b());
			result.setKey(FileHelper.getMimeTypeForItem(result));
			result.setSelected(true);
			result.setChecked(false);
			result.setStarred(false);
		}
		return result;
	}
}
