/*
 * Forwards record inserts and deletes to FileHelper's in-memory recent-file list.
 */
package com.lanrobex.edit.util;

import java.io.File;

public class ConfigUtil {

	public static void insertRecord(File f) {
		FileHelper.addRecentFile(f);
	}

	public static void deleteRecord(File f) {
		FileHelper.removeRecentFile(f);
	}
}
