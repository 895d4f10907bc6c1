/*
 * Supplies Android Typefaces by name and prefers fonts bundled as internal resources. On
 * construction it deletes the stored copy of each FontFile when the stored internal-file version
 * code is below 1, then records 1. reloadFonts copies each bundled font into the internal file
 * directory when no readable copy is there and caches the loaded Typeface under its lower-cased
 * display name. getTypeface checks that cache first and otherwise asks the system for a
 * normal-style face.
 */
package com.lanrobex.office.powerpoint;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.FontFile;
import com.lanrobex.office.TypefaceProvider;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FontManager implements TypefaceProvider {
	private Map typefaceCache;
	private FileStorageProvider fileStorage;

	public FontManager(FileStorageProvider fileStorage) {
		this.fileStorage = fileStorage;
		// Keys are lower-cased display names and values are Typefaces, filled only by
		// registerTypeface.
		typefaceCache = new HashMap(5);
		migrateFontFiles();
	}

	private void migrateFontFiles() {
		int versionCode = 1;
		// With versionCode 1, a stored code of 0 triggers the cleanup and a stored 1 or higher
		// skips it.
		if (versionCode > fileStorage.getInternalFileVersionCode()) {
			AppLog.info("Clean font file.");
			FontFile fontFiles[] = FontFile.values();
			int count = fontFiles.length;
			for (int i = 0; i < count; i++) {
				FontFile fontFile = fontFiles[i];
				(new File(fileStorage.getInternalFileDir(), fontFile.getFileName())).delete();
			}
			try {
				// A failure to record the new version is logged and swallowed, and construction
				// goes on.
				fileStorage.setInternalFileVersionCode(versionCode);
				return;
			} catch (Exception e) {
				AppLog.error(e);
				return;
			}
		}
	}

	@Override
	public Typeface getTypeface(String s) {
		// toLowerCase() uses the default locale, matching the key built in registerTypeface, and a
		// null name throws here.
		Typeface typeface = (Typeface) typefaceCache.get(s.toLowerCase());
		if (typeface == null) {
			// Names not in the cache go to the system, and the result is not cached.
			typeface = Typeface.create(s, Typeface.NORMAL);
		}
		return typeface;
	}

	@Override
	public void reloadFonts() {
		FontFile fontFiles[] = FontFile.values();
		int len = fontFiles.length;
		for (int i = 0; i < len; i++) {
			FontFile fontFile = fontFiles[i];
			loadFont(fontFile);
		}
	}

	public void loadFont(FontFile fontFile) {
		File file = new File(fileStorage.getInternalFileDir(), fontFile.getFileName());
		// A readable existing copy is reused without checking its content, and an unreadable one
		// is deleted and copied again.
		if (file.exists()) {
			if (file.canRead()) {
				registerTypeface(fontFile, file);
				return;
			}
			file.delete();
		}
		// Registration runs even when the copy wrote nothing, and any load failure is only logged
		// there.
		copyFontFile(fontFile, file);
		registerTypeface(fontFile, file);
	}

	private void copyFontFile(FontFile fontFile, File file) {
		InputStream resource = InternalResource.openResource(fontFile.getFileName());
		// No bundled resource means nothing is written, though the caller still tries to register
		// the file.
		if (resource == null) {
			return;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			int b;
			byte buffer[] = new byte[1024];
			while ((b = resource.read(buffer)) != -1) {
				out.write(buffer, 0, b);
			}
			out.flush();
			out.close();
		} catch (Exception e) {
			AppLog.warn("Unable to write ttf.", e);
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
					// Ignore.
				}
			}
			// A partial copy is removed so that a later loadFont does not find a readable but
			// truncated file and register it.
			file.delete();
		} finally {
			try {
				resource.close();
			} catch (IOException e) {
				// Ignore.
			}
		}
	}

	@SuppressLint({"NewApi"})
	private void registerTypeface(FontFile fontFile, File file) {
		try {
			Typeface typeface = Typeface.createFromFile(file);
			// On failure the cache stays unchanged, so getTypeface falls back to Typeface.create
			// for that name.
			typefaceCache.put(fontFile.getDisplayName().toLowerCase(Locale.getDefault()), typeface);
		} catch (Exception e) {
			AppLog.warn("Unable to load ttf.", e);
			return;
		}
	}
}
