/*
 * Copies all bytes from the input to the output in 64 KiB chunks while the progress callback
 * brackets the work. It closes the input, the output and then any ZIP file, and posts exactly one
 * outcome to the main looper.
 */
package com.lanrobex.office.loader;

import android.os.Handler;
import android.os.Looper;

import com.lanrobex.office.documentLoader.LoadCallback;
import com.lanrobex.office.ui.ProgressCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/**
 * Copies a document's stream (a content URI's or a ZIP entry's) to a file on a thread of its
 * own, then tells the callback on the main thread. Interrupting the thread cancels the copy.
 */
public class DocumentLoader extends Thread {
	private final InputStream in;
	/**
	 * May be null, and is closed only when present.
	 */
	private final ZipFile zipFile;
	private final OutputStream out;
	private final LoadCallback callback;
	private final ProgressCallback progress;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DocumentLoader(InputStream in, ZipFile zipFile, OutputStream out, LoadCallback callback,
			ProgressCallback progress) {
		this.in = in;
		this.zipFile = zipFile;
		this.out = out;
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		progress.onProgressStarted();
		Throwable failure = null;
		boolean canceled = false;
		try {
			byte[] buffer = new byte[65536];
			int n;
			while ((n = in.read(buffer)) != -1) {
				// Interruption is checked once per chunk, so a read that blocks delays
				// cancellation until it returns.
				if (isInterrupted()) {
					throw new InterruptedIOException();
				}
				out.write(buffer, 0, n);
			}
		} catch (InterruptedIOException e) {
			canceled = true;
		} catch (Throwable e) {
			failure = e;
		} finally {
			try {
				// The nested finally blocks let each close run even when an earlier close throws.
				try {
					in.close();
				} finally {
					try {
						out.close();
					} finally {
						if (zipFile != null) {
							zipFile.close();
						}
					}
				}
			} catch (IOException e) {
				// Keeps the first error, so a copy failure is not replaced by a later close
				// failure.
				if (failure == null) {
					failure = e;
				}
			}
			progress.onProgressFinished();
		}
		final Throwable error = failure;
		final boolean wasCanceled = canceled;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Cancellation is reported even when a close also failed.
				if (wasCanceled) {
					callback.onCanceled();
				} else if (error != null) {
					callback.onFailed(error);
				} else {
					callback.onCompleted();
				}
			}
		});
	}
}
