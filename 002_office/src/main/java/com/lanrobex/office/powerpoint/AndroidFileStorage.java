/*
 * Supplies Android storage directories and keeps an integer version code for the internal file
 * area. The temp directory is the external cache when it exists; otherwise it is the internal
 * cache. The internal directory is a folder named after the package, inside a private app
 * directory, and it is created on demand. The version code is stored as text in version.ini in
 * that folder and cached in memory after the first read; setting it rewrites the file and then
 * refreshes the cache.
 */
package com.lanrobex.office.powerpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.lanrobex.office.FileStorageProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class AndroidFileStorage implements FileStorageProvider {

	private Context context;

	public AndroidFileStorage(Context context) {
		this.context = context;
		this.cachedVersionCode = null;
	}

	@Override
	@SuppressLint("NewApi")
	public File getTempFileDir() {
		File tempFileDir = null;
		// getExternalCacheDir may return null or a directory that does not exist, so both cases
		// fall through to the internal cache.
		if (Build.VERSION.SDK_INT >= 8) {
			tempFileDir = context.getExternalCacheDir();
			if (tempFileDir != null && tempFileDir.exists()) {
				return tempFileDir;
			}
		}
		return context.getCacheDir();
	}

	@Override
	public File getInternalFileDir() {
		File ret = context.getDir("DocViewer", Context.MODE_PRIVATE);
		ret = new File(ret, context.getApplicationInfo().packageName);
		if (!ret.exists()) {
			ret.mkdirs();
		}
		return ret;
	}

	private Integer cachedVersionCode;

	@Override
	public int getInternalFileVersionCode() {
		if (cachedVersionCode == null) {
			File sub = new File(getInternalFileDir(), "version.ini");
			if (sub.exists()) {
				try {
					BufferedReader br = new BufferedReader(new FileReader(sub));
					try {
						// A missing, empty or non-numeric first line throws here and is read as
						// version 0.
						cachedVersionCode = Integer.parseInt(br.readLine());
					} finally {
						br.close();
					}
				} catch (Exception e) {
					AppLog.error(e);
					cachedVersionCode = 0;
				}
			} else {
				cachedVersionCode = 0;
			}
		}
		return cachedVersionCode;
	}

	@Override
	public void setInternalFileVersionCode(int vc) {
		// The cache is cleared before the write, so if the write fails the next get rereads the
		// file.
		cachedVersionCode = null;
		File sub = new File(getInternalFileDir(), "version.ini");
		try {
			FileOutputStream fos = new FileOutputStream(sub);
			fos.write(String.valueOf(vc).getBytes());
			fos.flush();
			fos.close();
			cachedVersionCode = vc;
		} catch (IOException e) {
			throw new RuntimeException("IOException", e);
		}
	}
}
