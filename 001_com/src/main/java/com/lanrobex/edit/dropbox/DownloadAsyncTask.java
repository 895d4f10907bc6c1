/*
 * Downloads a Dropbox file to a local file on a background thread, showing and dismissing
 * DropboxFile's progress dialog through its handler, then opens or sends the file on the UI
 * thread. Result codes are 1 for success, 2 when the download reports failure, and 0 when closing
 * the streams throws.
 */
package com.lanrobex.edit.dropbox;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dropbox.client.DropboxAPI;
import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadAsyncTask extends AsyncTask<Void, Void, Integer> {
	// 1->open 0->send
	int postAction;
	DropboxFile act;
	String path;
	File localFile;

	public DownloadAsyncTask(int postAction, DropboxFile act, String path,
			File localFile) {
		this.postAction = postAction;
		this.act = act;
		this.path = path;
		this.localFile = localFile;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Every return path below sends PD_DISMISS, so the dialog created here is always closed.
		act.pdHandler.sendEmptyMessage(DropboxFile.PD_CREATE);
		try {
			if (downloadDropboxFile(path, localFile)) {
				Log.i("", "Finish downloading file "
						+ localFile.getAbsolutePath());
				act.pdHandler.sendEmptyMessage(DropboxFile.PD_DISMISS);
				return 1;
			} else {
				act.pdHandler.sendEmptyMessage(DropboxFile.PD_DISMISS);
				return 2;
			}

		} catch (IOException e) {
			Log.e("", "", e);
		}
		act.pdHandler.sendEmptyMessage(DropboxFile.PD_DISMISS);
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		switch (result) {
		case 1:
			if (postAction == 1) {
				// If opening fails, dialog 7 is shown only when the activity still has window
				// focus.
				if (!FileHelper.openFile(act, localFile)) {
					if (act.hasWindowFocus())
						act.showDialog(7);
				}
			} else if (postAction == 0) {
				FileHelper.sendFile(act, localFile);
			}
			Log.i("", "Finish downloading");
			break;
		case 2:
			Toast.makeText(act, R.string.download_fail, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			Toast.makeText(act, R.string.download_fail, Toast.LENGTH_SHORT)
					.show();
			Log.i("", "Fail downloading");
		}

	}

	private boolean downloadDropboxFile(String dbPath, File localFile)
			throws IOException {
		BufferedInputStream br = null;
		BufferedOutputStream bw = null;
		try {
			DropboxAPI.FileDownload fd = act
					.getService().getAPI().getFileStream("dropbox",
							dbPath, null);
			// The local file is created before the stream is checked, so it exists even when no
			// stream comes back.
			if (!localFile.exists())
				localFile.createNewFile();
			if (fd == null) {
				return false;
			}
			br = new BufferedInputStream(fd.is);
			bw = new BufferedOutputStream(new FileOutputStream(localFile));
			byte[] b = new byte[512];
			int len;
			// Copies in 512-byte chunks until read reports end of stream; any error inside the try
			// is logged and turns into false.
			while ((len = br.read(b)) > 0)
				bw.write(b, 0, len);
			return true;
		} catch (Exception e) {
			Log.e("", "", e);
		} finally {
			// The output is closed first so its buffer is flushed. An IOException from either
			// close escapes to doInBackground and gives result 0 even after the copy finished.
			if (bw != null)
				bw.close();
			if (br != null)
				br.close();
		}
		return false;
	}
}
