/*
 * Manages a scratch directory: a root plus a "_office_gen" subdirectory made at construction.
 * Unused names in the subdirectory are handed out by a hex counter, and read-write files are
 * opened by name under root. Once destroy marks it dead, the synchronized methods throw.
 */
package com.lanrobex.tempFiles;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import junit.framework.Assert;

public class TempDirectory {

	private boolean dead;

	private int counter;

	private File root;

	private File generatedDir;

	/**
	 * Only regular files directly inside dir are removed; nested directories stay. A null from
	 * listFiles, when dir is missing or unreadable, deletes nothing.
	 */
	private static void deleteFilesIn(File dir) {
		File[] files = dir.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return pathname.isFile();
			}
		});

		if (files != null) {
			for (File f : files) {
				deleteFile(f);
			}
		}
	}

	private static void deleteFile(File file) {
		file.delete();
		Assert.assertFalse(file.exists());
	}

	TempDirectory(File rootDir) {
		root = rootDir;
		generatedDir = new File(rootDir, "_office_gen");
		generatedDir.mkdirs();
	}

	public File getRoot() {
		return root;
	}

	/**
	 * Get a file to write.
	 * 
	 * @return The file.
	 * @throws IOException
	 */
	public synchronized File nextGeneratedFile() throws IOException {
		checkNotDead();
		File file;
		do{
			// Names run 0…9, a, b, and so on; the counter keeps rising across calls and skips
			// names already on disk. The file is not created here.
			file = new File(generatedDir, Integer.toHexString(counter++));
		}while(file.exists());
		return file;
	}

	public synchronized RandomAccessFile createRandomAccessFile(String name) throws IOException {
		checkNotDead();
		File file = new File(root, name);
		return new RandomAccessFile(file, "rw");
	}

	public synchronized RandomAccessFile openIfExists(String name) throws IOException {
		checkNotDead();
		File file = new File(root, name);
		if (file.exists()) {
			return new RandomAccessFile(file, "rw");
		}
		return null;
	}

	public File getFile(String name) {
		return new File(root, name);
	}

	public void deleteFileNamed(String name) {
		deleteFile(new File(root, name));
	}

	private void checkNotDead() throws IOException {
		if (dead) {
			throw new TempFilesManagerDeadException("TempFilesManager is dead");
		}
	}

	/**
	 * Clear all the contents currently held in this object. The files will be deleted.
	 */
	public void clearContents() {

		deleteFilesIn(generatedDir);
		deleteFilesIn(root);
	}

	/**
	 * Destroy this {@link TempDirectory}. The {@link #clearContents()} method will be called once.
	 */
	public void destroy() {
		// generatedDir goes before root because File.delete removes only empty directories.
		dead = true;
		clearContents();
		generatedDir.delete();
		root.delete();
		if (root.exists()) {

		}
	}
}
