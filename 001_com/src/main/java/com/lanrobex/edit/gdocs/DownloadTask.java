/*
 * Downloads one Docs entry's media stream into a local file on a background thread and reports
 * progress to a Handler. onPreExecute posts a start code, and doInBackground delegates through
 * downloadInBackground to download. onPostExecute delegates to sendResult, which posts success or
 * failure. The mode field selects which set of codes is used; GDocsManager passes 0 when opening a
 * file and 1 when saving a copy.
 */
package com.lanrobex.edit.gdocs;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import com.lanrobex.office.explorer.model.GDocsFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Handler codes: mode 0 sends 20/21/22, other modes send 30/32/33; 31 carries progress.
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
	GDocsManager manager;
	GDocsFile entry;
	File file;
	/**
	 * 0 selects the open codes 20, 21 and 22. Every other value selects the save codes 30, 32 and
	 * 33.
	 */
	int mode;
	Handler handler;

	public DownloadTask(GDocsManager manager, int mode,
			GDocsFile entry, File file, Handler handler) {
		this.mode = mode;
		this.manager = manager;
		this.entry = entry;
		this.file = file;
		this.handler = handler;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return downloadInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		sendResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		sendProgress(progress);
	}

	@Override
	protected void onPreExecute() {
		if (mode == 0) {
			handler.sendEmptyMessage(20);
		} else {
			handler.sendEmptyMessage(30);
		}
	}

	protected void sendProgress(Integer... progress) {
		Message m = new Message();
		m.what = 31;
		// Only the first progress value is forwarded, boxed as the message object.
		m.obj = progress[0];
		handler.sendMessage(m);
	}

	protected Boolean downloadInBackground(Void... params) {
		return download();
	}

	protected void sendResult(Boolean result) {
		// The base AsyncTask.onPostExecute runs first, then exactly one result code is posted.
		super.onPostExecute(result);
		if (result) {
			if (mode == 0) {
				handler.sendEmptyMessage(21);
			} else {
				handler.sendEmptyMessage(32);
			}
		} else {
			if (mode == 0) {
				handler.sendEmptyMessage(22);
			} else {
				handler.sendEmptyMessage(33);
			}
		}
	};

	private boolean download() {
		BufferedInputStream in;
		BufferedOutputStream out = null;
		in = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// The entry's path is used as the media URL, and its etag is sent with the request. A
			// null stream skips the copy, so the method returns false.
			InputStream is = manager.docsService.getMediaStream(new URL(
					entry.getPath()), entry.getEtag(),
					ContentType.DEFAULT);
			if (is != null) {
				in = new BufferedInputStream(is);
				long count = 0;
				out = new BufferedOutputStream(
						new FileOutputStream(
								file));
				int res = 0;
				byte[] buf = new byte[512];
				// Only the res bytes actually read are written, so the last, partly filled buffer
				// adds no stale bytes.
				while ((res = in.read(buf)) > 0) {
					count += res;
					out.write(buf, 0, res);
				}
				// The finally block runs before this value is returned: out is closed first so its
				// buffered bytes reach the file, then in is closed.
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// a failed close counts as a failed download
				return false;
			}
		}
		// Reached when the service returned no stream or when any exception was caught during the
		// transfer.
		return false;
	}

}
