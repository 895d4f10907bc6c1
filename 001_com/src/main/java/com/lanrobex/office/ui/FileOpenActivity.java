/*
 * Base activity that turns an incoming URI into a local file and then hands it to a subclass. An
 * accessible file URI is reported at once through onDocumentOpened. A file path that runs through
 * a .zip archive, or any non-file URI, is copied on a DocumentLoader into the temp directory, and
 * LoaderCallback then reports it through onDocumentLoaded. Both paths fill the shared documentInfo
 * first. The activity also listens for media ejection and finishes itself if the document or its
 * temp path sits on the ejected volume.
 */
package com.lanrobex.office.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

import com.lanrobex.util.FileUtils;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.documentLoader.LoadCallback;
import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.loader.DocumentLoader;
import com.lanrobex.office.resources.ResourceIds.StringIds;
import com.lanrobex.office.util.LocaleCharsets;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Base activity that opens a document from a file, a ZIP entry or a
 * content URI.
 */
public abstract class FileOpenActivity extends Activity {

	/**
	 * DocumentInfo is the container class for the
	 * information about the opened document.
	 * 
	 */
	protected static class DocumentInfo implements Serializable {
		/**
		 * Serializable so the whole record can be stored and restored with the activity's state.
		 */
		private static final long serialVersionUID = -5610770111258649428L;
		public boolean readOnly;
		public String dataFilePath;
		public String path;
		public String dir;
		public String name; // extension excluded
		public String extension;
		public String password;

		DocumentInfo() {}

		/**
		 * Splits the URI path into directory, name and extension. For "/sdcard/a/report.doc": dir
		 * is "/sdcard/a/", name is "report" and extension is ".doc", with the dot kept. A ZIP
		 * entry name replaces the name but not dir. A name without a dot keeps its full text, and
		 * extension is null.
		 */
		void populate(Uri sourceUri, String entry, boolean read_only, String dataFile) {
			readOnly = read_only;
			path = sourceUri.getPath();
			dataFilePath = dataFile;
			name = sourceUri.getLastPathSegment();
			dir = path.substring(0, path.length() - name.length());
			if (entry != null) {
				name = entry;
			}
			int tmp = name.lastIndexOf('.');
			if (tmp == -1) {
				extension = null;
			} else {
				extension = name.substring(tmp);
				name = name.substring(0, tmp);
			}
		}
	}

	/**
	 * Each outcome clears loader. On success the record is filled as read-only with the temp
	 * copy's path, and then the subclass is notified.
	 */
	protected class LoaderCallback implements LoadCallback {

		String mimeType, zipEntryName;
		Uri sourceUri;
		File tempFile;

		public LoaderCallback(File file, String mime, String entry, Uri originUri) {
			tempFile = file;
			mimeType = mime;
			zipEntryName = entry;
			sourceUri = originUri;
		}

		@Override
		public void onCanceled() {
			loader = null;
		}

		@Override
		public void onFailed(Throwable ex) {
			loader = null;
			ErrorDialogs.finishWithMessage(FileOpenActivity.this,
					getString(StringIds.file_can_not_open) + ex.getMessage());
		}

		@Override
		public void onCompleted() {
			loader = null;
			Uri u = Uri.fromFile(tempFile);
			documentInfo.populate(sourceUri, zipEntryName, true, u.getPath());
			onDocumentLoaded(u, mimeType, zipEntryName, sourceUri);
		}
	}

	/**
	 * UI changes go through runOnUiThread, so these callbacks can be called from any thread. If
	 * the progress window feature was refused, they do nothing.
	 */
	class ProgressListener extends ProgressCallback {
		protected class ProgressTask implements Runnable {
			@Override
			public void run() {
				setProgress(progress);
			}

			public int progress;
		}

		boolean progressVisible;
		ProgressTask progressTask = new ProgressTask();

		@Override
		public void onProgressFinished() {
			if (progressVisible) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setProgressBarVisibility(false);
					}
				});
			}
		}

		@Override
		public void onProgressStarted() {
			if (progressVisible) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setProgressBarIndeterminate(true);
						setProgressBarVisibility(true);
					}
				});
			}
		}
	}

	/**
	 * Returns false only if the file is missing or unreadable and
	 * one of its ancestors is a regular file (such as a ZIP archive).
	 */
	public boolean isAccessible(Uri uri) {
		// For "/sdcard/docs.zip/report.doc", the path does not exist and its parent
		// "/sdcard/docs.zip" is a file, so the result is false and the ZIP route is tried.
		File f = new File(uri.getPath());
		if (!f.exists() || !f.canRead()) {
			f = f.getParentFile();
			while (f != null) {
				if (f.isFile()) {
					return false;
				} else {
					f = f.getParentFile();
				}

			}
		}
		return true;
	}

	BroadcastReceiver mediaEjectReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
				String cachePath = getIntent().getStringExtra("com.lanrobex.office.TEMP_PATH");
				String mountPoint = intent.getData().getPath();
				// A trailing slash stops a mount point such as "/mnt/sdcard" from matching
				// "/mnt/sdcard2/...".
				String prefix = mountPoint;
				if(!mountPoint.endsWith("/")) {
					prefix = mountPoint + "/";
				}
				if ((cachePath != null && cachePath.startsWith(prefix)) 
						|| (documentInfo.path != null && documentInfo.path.startsWith(prefix))) {
					ErrorDialogs.finishWithMessage(FileOpenActivity.this,
							String.format(getString(com.lanrobex.office.R.string.file_media_ejected), mountPoint));
				}
			}
		}
	};
	protected DocumentInfo documentInfo = new DocumentInfo();
	/**
	 * Non-null only while a copy is running. Each callback clears it.
	 */
	DocumentLoader loader;
	protected ProgressCallback progressCallback;

	boolean created;

	public abstract void onDocumentLoaded(Uri uri, String mimeType, String zipEntryName, Uri sourceUri);
	public abstract void onDocumentOpened(Uri uri);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
		// Media eject broadcasts carry a file-scheme URI of the mount point, so the filter must
		// name that scheme to receive them.
		filter.addDataScheme("file");
		registerReceiver(mediaEjectReceiver, filter);
		ProgressListener p = new ProgressListener();
		// Records whether the progress bar feature was granted. ProgressListener checks this
		// before it shows anything.
		p.progressVisible = requestWindowFeature(Window.FEATURE_PROGRESS);
		progressCallback = p;
		created = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	


	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate.
		unregisterReceiver(mediaEjectReceiver);
		mediaEjectReceiver = null;
		super.onDestroy();
		created = false;
	}

	 /**
	 * Opens a file uri directly if it is accessible, otherwise
	 * tries it as an entry of a ZIP archive. Any other uri is
	 * copied through an input stream into a temp file first.
	 * @param uri
	 * @param tempDir
	 */
	public void openDocument(Uri uri, TempDirectory tempDir) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			if (isAccessible(uri)) {
				// The file is used in place, so the data file path is its own path.
				documentInfo.populate(uri, null, FileUtils.isReadOnly(uri), uri.getPath());
				onDocumentOpened(uri);
			} else {
				try {
					openFromZip(uri, tempDir);
				} catch (Throwable e) {
					ErrorDialogs.exitWithThrowable(this, e);
				}
			}
		} else {
			InputStream is = null;
			try {
				ContentResolver resolver = getContentResolver();
				is = resolver.openInputStream(uri);
				String mimeType = resolver.getType(uri);
				// Stream content always lands in "stream.dat" inside the given temp directory.
				final File dataFile = tempDir.getFile("stream.dat");
				FileOutputStream fos = new FileOutputStream(dataFile);
				loader = new DocumentLoader(is, null, fos, new LoaderCallback(dataFile, mimeType, null, uri), progressCallback);
				loader.start();
				is = null;
			} catch (Exception e) {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
				ErrorDialogs.finishWithMessage(this,
						getString(StringIds.file_can_not_open) + e.getMessage());
			}
		}
	}
	
	/**
	 * Treats the last path segment as a top-level entry of the archive named by the rest of the
	 * path. For "/sdcard/docs.zip/report.doc", the archive is "/sdcard/docs.zip" and the entry is
	 * "report.doc". If the rest does not end in ".zip", as with "/a.zip/dir/x.doc", nothing is
	 * opened.
	 */
	public void openFromZip(Uri uri, TempDirectory tempDir) {
		String originalUrl = uri.getPath();
		int slashIndex = originalUrl.lastIndexOf('/');
		if (slashIndex == -1) {
			throw new UnsupportedFileFormatException();
		}
		String fileName = originalUrl.substring(slashIndex + 1);
		String zipFilePath = originalUrl.substring(0, slashIndex);
		if (zipFilePath.toLowerCase().endsWith(".zip")) {
			ZipFile zipFile = null;
			try {
				zipFile = new ZipFile(zipFilePath);
				final String entryName = originalUrl.substring(slashIndex + 1);
				final ZipEntry entry = zipFile.getEntry(entryName);
				if (entry != null) {
					InputStream is = zipFile.getInputStream(entry);
					if (null != is) {
						final File dataFile = tempDir.getFile(fileName);
						FileOutputStream fos = new FileOutputStream(dataFile);
						String decodedName = LocaleCharsets.decodeBytes(fileName);
						loader = new DocumentLoader(is, zipFile, fos, new LoaderCallback(dataFile, null, decodedName, uri),
								progressCallback);
						loader.start();
						// The loader now owns the archive, so it is set to null to keep the
						// finally block from closing it.
						zipFile = null;
					}
				}
			} catch (IOException e) {
				// Errors are printed and not rethrown, so the caller gets no signal that the open
				// failed.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (zipFile != null) {
					try {
						zipFile.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}

}
