package com.lanrobex.tempFiles;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.util.FileUtils;
import com.lanrobex.build.AppLog;

import java.io.File;

import junit.framework.Assert;

/**
 * Creates {@link TempDirectory} instances.
 */
public final class TempDirFactory {

	/**
	 * Creates the directory and any missing parents, and fails an assertion if the path still
	 * isn't a directory afterwards.
	 */
	public static TempDirectory createDirectory(String rootPath) {
		File dir = new File(rootPath);
		dir.mkdirs();
		Assert.assertTrue(dir.isDirectory() && dir.exists());
		return new TempDirectory(dir);
	}

	public static TempDirectory createTempDirectory(Context context, String name) {
		File path = new File(name);
		File tempDir = null;
		boolean created = false;

		// Example: name "/sdcard/doc.docx" on thread 12 gives ".doc.docx.12.tmp", and candidates
		// are tried as ".doc.docx.12.tmp0", "...tmp1", and so on. The thread id keeps threads
		// working on the same name on separate candidates.
		String prefix = '.' + path.getName() + '.' + Thread.currentThread().getId() + ".tmp";
		/*
		 * Only try the external storage when 'name' lies on it.
		 */
		if (name.startsWith(FileUtils.getStorageRoot())) {
			File root = getExternalTempRoot(context);
			int i = 0;

			do {
				tempDir = new File(root, prefix + i);
				i++;
			} while (tempDir.exists());

			try {
				// mkdirs returns false on failure instead of throwing, so a false result also
				// falls through to internal storage.
				created = tempDir.mkdirs();
			} catch (SecurityException e) {
				AppLog.reportException(null, e);
			}
		}

		// Also reached when 'name' is not under the storage root.
		if (!created) {
			/*
			 * If creating on sdcard failed, try to create the directory on internal storage.
			 */
			File root = getInternalTempDir(context);
			int i = 0;
			do {
				tempDir = new File(root, prefix + i);
				i++;
			} while (tempDir.exists());
			created = tempDir.mkdirs();
			if (!created) {
				throw new RuntimeException("Unable to create temp package.");
			}
		}
		Assert.assertNotNull(tempDir);
		return new TempDirectory(tempDir);
	}

	/**
	 * Get a hidden directory on the external storage root, named after the package with a leading dot.
	 */
	public static File getExternalTempRoot(Context context) {
		return new File(FileUtils.getStorageRoot() + '.' + context.getPackageName());
	}

	/**
	 * Get the internal temporary dir.
	 */
	public static File getInternalTempDir(Context context) {
		final String root = "temp";
		return Preconditions.checkNotNull(context.getDir(root, 0), "Unable to get internal temporary dir.");
	}
}
