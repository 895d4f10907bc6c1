package com.lanrobex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	// Default document directory
	private static  final String documentPath = Environment.getExternalStorageDirectory() + "/Document/";
	public static boolean isSameUri(Uri oldUri, Uri newUri) {
		// 1. Try identity equality first (fast)
		if (oldUri == newUri) {
			return true;
		}

		// 2. If either is null, and the other one isn't, they can't match
		if (oldUri == null || newUri == null) {
			return false;
		}

		// 3. For file-URIs, compare the paths
		if (isFileUri(oldUri) && isFileUri(newUri)) {
			// File URIs go through isSamePath, so paths under shared storage can match regardless
			// of case.
			return isSamePath(oldUri.getPath(), newUri.getPath());
		}

		// 4. General case
		return oldUri.equals(newUri);
	}

	public static boolean isSamePath(String oldPath, String newPath) {
		// Check trivial cases
		if (oldPath == newPath) {
			return true;
		}
		if (oldPath == null || newPath == null) {
			return false;
		}

		// Check if the paths are in the standard shared storage root
		final String storageRoot = getStorageRoot();
		// Inside shared storage, paths differing only in case count as the same file; elsewhere
		// case matters.
		final boolean isInStorageRoot = oldPath.startsWith(storageRoot) && newPath.startsWith(storageRoot);
		if (isInStorageRoot) {
			return oldPath.equalsIgnoreCase(newPath); // Case-insensitive
		} else {
			return oldPath.equals(newPath); // Case-sensitive
		}
	}

	/**
	 * The result always ends with '/'.
	 */
	public static String getStorageRoot() {
		File root = Environment.getExternalStorageDirectory();
		String absPath = root.getPath();
		// The trailing slash stops a sibling directory from passing the prefix test. For example,
		// "/sdcard2/x" does not start with "/sdcard/".
		if (absPath.charAt(absPath.length() - 1) != '/') {
			absPath += '/';
		}
		return absPath;
	}

	public static boolean isFileUri(Uri fileUri) {
		return fileUri != null ? ContentResolver.SCHEME_FILE.equalsIgnoreCase(fileUri.getScheme()) : false;
	}

	public static boolean isReadOnly(Uri uri) {
		// A missing file also reports read-only, since canWrite is false when nothing exists at
		// the path.
		File file = new File(uri.getPath());
		return !file.canWrite();
	}
	public static String getCustomDirPath(Context context) {
		File dir = context.getDir("custom", Context.MODE_PRIVATE);
		if (!dir.exists())
			dir.mkdirs();
		String fileName = dir.getAbsolutePath(); 
		// Strips a single trailing slash, so "/a/b/" becomes "/a/b".
		return fileName.endsWith("/") ? fileName.substring(0, fileName.lastIndexOf("/")) : fileName;
    }

}
