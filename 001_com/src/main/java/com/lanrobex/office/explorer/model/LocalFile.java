/*
 * A local file item that adds a label and a modified date. RecentFileGridAdapter reads the label
 * as a thumbnail file path and formats the date for display.
 */
package com.lanrobex.office.explorer.model;

import com.lanrobex.office.explorer.c.sort.FileHelper;

import java.io.File;
import java.util.Date;

public class LocalFile extends FileItem
{
	String label;
	Date modifiedDate;

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Date getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}

	/**
	 * Filled the same way as FileItem.fromFile but typed as LocalFile; label and modifiedDate stay
	 * null until set.
	 */
	public static LocalFile createFromFile(File myFile)
	{
		LocalFile mI = new LocalFile();
		mI.setDirectory(myFile.isDirectory());
		mI.setName(myFile.getName());
		mI.setPath(myFile.getAbsolutePath());
		mI.setLastModified(myFile.lastModified());
		mI.setSize(myFile.length());
		mI.setKey(FileHelper.getMimeTypeForItem(mI));
		mI.setParentPath(myFile.getParent());
		mI.setSelected(false);
		mI.setChecked(false);
		mI.setStarred(false);
		return mI;
	}
}
