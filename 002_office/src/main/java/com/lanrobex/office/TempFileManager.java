package com.lanrobex.office;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Manages temporary files created in the temp directory of the storage provider.
 * <p>
 * Every created file is recorded in {@link #tempFiles}, so the files can be cleared
 * later, either all at once or only those of a given package directory.
 */
@Keep
@KeepPublicClassMembers
public class TempFileManager
{
	/**
	 * The provider is kept as given and every created file is recorded, so clearTempFiles and
	 * clearPackage can only delete files made through this instance.
	 */
	public TempFileManager(FileStorageProvider fileStorageProvider)
	{
		this.storageProvider = fileStorageProvider;
		initTempFiles();
	}

	private void initTempFiles()
	{
		this.tempFiles = new ArrayList();
	}

	public FileStorageProvider getFileStorageProvider()
	{
		return this.storageProvider;
	}

	public File createTempFile(String prefix, String suffix) throws IOException
	{
		// File.createTempFile throws IllegalArgumentException if prefix is shorter than three
		// characters, and uses ".tmp" when suffix is null.
		File ret = File.createTempFile(prefix, suffix, this.storageProvider.getTempFileDir());
		this.tempFiles.add(ret);
		return ret;
	}

	public File createTempFile(String dirName, String prefix, String suffix) throws IOException
	{
		// The subdirectory is created on demand. If mkdir fails, createTempFile throws IOException
		// because the directory does not exist.
		File dir = new File(this.storageProvider.getTempFileDir(), dirName);
		if (!dir.exists())
			dir.mkdir();

		File ret = File.createTempFile(prefix, suffix, dir);
		this.tempFiles.add(ret);
		return ret;
	}

	/**
	 * Deletes the recorded temp files that lie directly in the given package directory.
	 */
	public void clearPackage(String packageName)
	{
		// The path is built the same way as in createTempFile, so File.equals on the parent
		// matches. Files in deeper subdirectories are not matched.
		File lookIn = new File(this.storageProvider.getTempFileDir(), packageName);
		for (Iterator i = this.tempFiles.iterator(); i.hasNext(); ) {
			File f = (File) i.next();
			if (lookIn.equals(f.getParentFile()))
				f.delete();
		}
	}

	/** Deletes all recorded temp files. */
	public void clearTempFiles()
	{
		for (Iterator i = this.tempFiles.iterator(); i.hasNext(); ) {
			File f = (File) i.next();
			f.delete();
		}
	}

	private FileStorageProvider storageProvider;
	protected List tempFiles;
}
