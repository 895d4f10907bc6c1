/*
 * Returns the text after a file name's last dot, which is empty for a trailing dot, or null when
 * the name has no dot.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;

public final class FileUtil {

	public static String getExtension(File file) {
		String fname = file.getName();
		String ext = null;
		int i = fname.lastIndexOf('.');
		if (i >= 0) {
			ext = fname.substring(i + 1, fname.length());
		}
		return ext;
	}
}
