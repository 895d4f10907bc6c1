/*
 * Opens asset files through a static Context, so initFileUtil must run before openFile.
 */
package com.lanrobex.edit.pdf.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	private FileUtil() {

	}

	static Context context = null;

	public static void initFileUtil(Context ctx) {
		context = ctx;
	}

	/**
	 * Returns null after printing the trace if the asset cannot be opened; the caller closes the
	 * stream.
	 */
	public static InputStream openFile(String key) {
		InputStream in = null;
		try {
			in = context.getAssets().open(key);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}
}
