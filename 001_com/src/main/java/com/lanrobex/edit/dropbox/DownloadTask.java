/*
 * Downloads one Dropbox file to a local file on a background thread and reports start, progress
 * and outcome to a Handler as message codes. The mode field chooses the codes. Mode 0 uses 20, 21
 * and 22, other modes use 30, 32 and 33, and 31 carries progress values.
 */
package com.lanrobex.edit.dropbox;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.lanrobex.office.explorer.model.DropboxFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
	DropboxManager manager;
	DropboxFile entry;
	File file;
	/**
	 * DropboxManager passes 0 for an overwrite download and 1 for a renamed copy; the value
	 * selects the message codes.
	 */
	int mode;
	Handler handler;

	public DownloadTask(DropboxManager manager, int mode, DropboxFile entry, File file,
			Handler handler) {
		this.mode = mode;
		this.manager = manager;
		this.entry = entry;
		this.file = file;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		if (mode == 0)
			handler.sendEmptyMessage(20);
		else
			handler.sendEmptyMessage(30);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return performDownload();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifyProgress(values);
	}

	/**
	 * Runs on the UI thread through onPostExecute and maps success and mode to one of four codes;
	 * for example, a failed mode 1 download sends 33.
	 */
	protected void notifyResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			if (mode == 0)
				handler.sendEmptyMessage(21);
			else
				handler.sendEmptyMessage(32);
		} else {
			if (mode == 0)
				handler.sendEmptyMessage(22);
			else
				handler.sendEmptyMessage(33);
		}
	}

	/**
	 * Only the first progress value is sent, as the message object under code 31.
	 */
	protected void notifyProgress(Integer... values) {
		Message m = new Message();
		m.what = 31;
		m.obj = values[0];
		handler.sendMessage(m);
	}

	private boolean performDownload() {
		BufferedOutputStream out = null;
		try {
			// The stream is opened before the download so the API writes straight into the target
			// file; an existing file is truncated.
			out = new BufferedOutputStream(new FileOutputStream(file));
			if (!file.exists()) {
				file.createNewFile();
			}
			manager.getApi().getFile(entry.getPath(), null, out, new ProgressListener() {
				@Override
				public void onProgress(long total, long full) {
					// Once the first argument reaches the second, mode 1 reports the second.
					// Before that, mode 1 reports the first and mode 0 sends code 20 again. For
					// example, onProgress(500, 1000) in mode 1 sends 31 with 500.
					if (total >= full) {
						if (mode == 1) {
							Message m = new Message();
							m.what = 31;
							m.obj = full;
							handler.sendMessage(m);
						}
					} else {
						if (mode == 1) {
							Message m = new Message();
							m.what = 31;
							m.obj = total;
							handler.sendMessage(m);
						} else {
							handler.sendEmptyMessage(20);
						}
					}
				}
			});
			// Closing here flushes the buffered bytes before success is returned; the finally
			// block closes the stream again.
			out.close();
			return true;
		} catch (DropboxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after a DropboxException or IOException, which gives a failure code in
		// notifyResult.
		return false;
	}
}
