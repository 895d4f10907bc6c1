/*
 * Describes one file or folder by name, path, parent, size, type key, modification time and
 * revision. It also carries the selected, checked and starred flags that lists use. Equality rests
 * on path alone, and the disk operations act on that path through java.io.File. renameTo keeps the
 * object in step with the renamed file, and fromFile builds an item from a File with all three
 * flags cleared.
 */
package com.lanrobex.office.explorer.model;

import com.lanrobex.office.explorer.c.sort.FileHelper;

import java.io.File;

public class FileItem
{
	protected String name;
	protected String path;
	protected String parentPath;
	protected long size;
	protected String key;
	protected long lastModified;
	protected String revision;
	protected boolean selected;
	protected boolean checked;
	protected boolean starred;
	protected boolean directory;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	public void setParentPath(String parentPath)
	{
		this.parentPath = parentPath;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public boolean isStarred()
	{
		return starred;
	}

	public void setStarred(boolean starred)
	{
		this.starred = starred;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public void setDirectory(boolean directory)
	{
		this.directory = directory;
	}

	/**
	 * Returns File.delete's result, so this is false when nothing was removed at path.
	 */
	public boolean deleteFile()
	{
		return new File(path).delete();
	}

	@Override
	public boolean equals(Object o)
	{
		// Only path is compared, and the other item's path must be non-null.
		if (o instanceof FileItem && o != null)
		{
			FileItem fi = (FileItem) o;
			if (fi.path.equals(this.path))
				return true;
		}
		return false;
	}

	public boolean exists()
	{
		return new File(path).exists();
	}

	/**
	 * Only target's path is used. On failure this item is left unchanged; on success its name,
	 * absolute path, parent and key are refreshed from the new location, with the key computed
	 * after the path changes.
	 */
	public boolean renameTo(FileItem target)
	{
		File f1 = new File(path);
		File f2 = new File(target.getPath());
		if (f1.renameTo(f2))
		{
			setName(f2.getName());
			setPath(f2.getAbsolutePath());
			setParentPath(f2.getParent());
			setKey(FileHelper.getMimeTypeForItem(this));
			return true;
		}
		return false;
	}

	/**
	 * Copies every field except revision, which keeps its current value.
	 */
	public void copyFrom(FileItem file)
	{
		this.setName(file.getName());
		this.setDirectory(file.isDirectory());
		this.setPath(file.getPath());
		this.setLastModified(file.getLastModified());
		this.setSize(file.getSize());
		this.setKey(file.getKey());
		this.setParentPath(file.getParentPath());
		this.setSelected(file.isSelected());
		this.setChecked(file.isChecked());
		this.setStarred(file.isStarred());
	}

	/**
	 * Revision is left null for items built this way, and the key is computed once name, directory
	 * flag and path are filled in.
	 */
	public static FileItem fromFile(File file)
	{
		FileItem item = new FileItem();
		item.setDirectory(file.isDirectory());
		item.setName(file.getName());
		item.setPath(file.getAbsolutePath());
		item.setLastModified(file.lastModified());
		item.setSize(file.length());
		item.setKey(FileHelper.getMimeTypeForItem(item));
		item.setParentPath(file.getParent());
		item.setSelected(false);
		item.setChecked(false);
		item.setStarred(false);
		return item;
	}
}
