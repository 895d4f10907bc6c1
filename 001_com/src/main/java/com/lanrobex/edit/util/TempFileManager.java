/*
 * Creates temp files in the app-private "tmp" directory and deletes directories recursively. EXIST
 * records that a temp file may have been created, so clearAppTempFiles only does work after
 * createTempFile has run. clearSDCardTmpFiles deletes whatever directory it is given.
 */
package com.lanrobex.edit.util;

import android.content.Context;

import com.lanrobex.edit.OfficeApp;

import java.io.File;
import java.io.IOException;

public class TempFileManager {
	private static String TEMP_DIR = "tmp";
	public static boolean EXIST = false;
	
	private TempFileManager() {
		
	}

	public static void clearAppTempFiles() {
		if (EXIST) {
			OfficeApp app = OfficeApp.getApp();
			File appTempDir = app.getDir(TEMP_DIR, Context.MODE_PRIVATE);
			// EXIST stays true if the directory could not be removed, so a later call tries again.
			EXIST = !deleteDirectory(appTempDir);
		}
	}
	
	public static void clearSDCardTmpFiles(File dir) {
		if (dir.exists()) {
			deleteDirectory(dir);
		}
	}

	public static String createTempFile(String prefix, String suffix)
			throws IOException {
		OfficeApp app = OfficeApp.getApp();
		File appTempDir = app.getDir(TEMP_DIR, Context.MODE_PRIVATE);
		// Set before creation, so even a failed createTempFile marks the directory for clearing.
		EXIST = true;
		File destFile = File.createTempFile(prefix, suffix, appTempDir);
		String path = destFile.getAbsolutePath();

		return path;
	}

	/**
	 * Depth first; results of nested deletions are ignored, and the return value only says whether
	 * the top directory itself was removed.
	 */
	private static boolean deleteDirectory(File dir) {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				deleteDirectory(file);
			} else {
				file.delete();
			}
		}

		return dir.delete();
	}
}
