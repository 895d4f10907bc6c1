/*
 * Copies a document URI into "stream.dat" inside the given temp directory on a background thread,
 * then hands the copy to WordEditor.openFile or, on failure, exits through an error dialog.
 * Content URIs are read through the content resolver, while file URIs that are not directly
 * accessible are read as an entry inside a .zip archive, whose name also becomes the document
 * name.
 */
package com.lanrobex.office.word;

import android.net.Uri;

import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.util.LocaleCharsets;
import com.lanrobex.office.word.helper.FileUtils;
import com.lanrobex.office.word.helper.StringUtils;
import android.os.AsyncTask;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class DocumentLoadTask extends AsyncTask<Void, Void, File> {
	private WordEditor editor;
	private Uri uri;
	private TempDirectory tempFiles;
	/**
	 * Set by openZipEntry from the entry name and used as the document title in onPostExecute;
	 * stays null for content URIs.
	 */
	private String mimeType;

	DocumentLoadTask(WordEditor editor, Uri uri, TempDirectory tempFiles) {
		this.editor = editor;
		this.uri = uri;
		this.tempFiles = tempFiles;
	}

	// Copies the document into a temporary file; null on failure or cancel.
	@Override
	protected File doInBackground(Void... params) {
		File file = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			if (FileUtils.isFileUri(uri)) {
				if (FileUtils.isUriAccessible(uri)) {
					// An accessible file URI throws here, and the catch below turns that into a
					// null result and the unsupported-format dialog.
					throw new UnsupportedOperationException("normal file");
				} else {
					is = openZipEntry(uri, tempFiles);
				}
			} else {
				is = editor.getContentResolver().openInputStream(uri);
			}
			file = tempFiles.getFile("stream.dat");
			os = new FileOutputStream(file);
			final byte[] buffer = new byte[4096];
			for (;;) {
				int n = is.read(buffer);
				if (n == -1) {
					break;
				}
				// Checked after each 4096-byte read. When the task is cancelled, the streams are closed and
				// null is returned with no dialog.
				if (isCancelled()) {
					try {
						is.close();
						os.close();
					} catch (Exception e) {
						// ignore error
					}
					return null;
				}
				os.write(buffer, 0, n);
			}
			is.close();
			os.close();
		} catch (Exception e) {
			// Any failure, including a null stream from openZipEntry that throws on the first
			// read, yields null, which onPostExecute reports.
			file = null;
			closeQuietly(is);
			closeQuietly(os);
		}
		return file;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore error
			}
		}
	}

	// Receives the copied file, or null when copying failed.
	@Override
	protected void onPostExecute(File file) {
		// A cancelled task shows neither the file nor an error.
		if (!isCancelled()) {
			if (file == null) {
				ErrorDialogs.exitWithThrowable(editor,
						new UnsupportedFileFormatException());
			} else {
				if (!StringUtils.isEmpty(mimeType)) {
					editor.setDocumentName(mimeType);
				}
				editor.openFile(file);
			}
		}
	}

	// Opens an entry addressed as ".../archive.zip/entry"; null otherwise.
	private InputStream openZipEntry(Uri uri, TempDirectory tempFiles2)
			throws IOException {
		InputStream is = null;
		String path = uri.getPath();
		// Splits at the last slash: "/sdcard/a.zip/doc.docx" gives archive "/sdcard/a.zip" and
		// entry "doc.docx", while "/sdcard/a.zip/dir/x.doc" gives "/sdcard/a.zip/dir", which fails
		// the .zip check so null is returned.
		final int iSlash = path.lastIndexOf('/');
		if (iSlash != -1) {
			String entryName = path.substring(iSlash + 1);
			String zipName = path.substring(0, iSlash);
			if (zipName.toLowerCase().endsWith(".zip")) {
				final ZipFile zipFile = new ZipFile(zipName);
				ZipEntry entry = zipFile.getEntry(path.substring(iSlash + 1));
				if (entry != null) {
					InputStream ezis = zipFile.getInputStream(entry);
					if (ezis != null) {
						is = new FilterInputStream(ezis) {
							@Override
							public void close() throws IOException {
								try {
									super.close();
								} finally {
									zipFile.close();
								}
							}
						};
						mimeType = LocaleCharsets.decodeBytes(entryName);
					}
				}
				// Without an entry stream no caller will close the archive, so it is closed here.
				if (is == null) {
					zipFile.close();
				}
			}
		}
		return is;
	}

}
