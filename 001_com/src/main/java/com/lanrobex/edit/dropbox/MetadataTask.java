/*
 * Fetches metadata for one Dropbox path in the background with a supplied access token pair and
 * reports to a Handler. It sends 0 when starting, 2 with the fetched entry on success and -1 on
 * failure.
 */
package com.lanrobex.edit.dropbox;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;

public class MetadataTask extends AsyncTask<Void, Void, Integer> {
	Context context;
	String accessKey;
	String accessSecret;
	String path;
	DropboxManager manager;
	Handler handler;
	/**
	 * Set on the background thread by fetchMetadata and read on the UI thread by notifyStatus when
	 * the code is 2.
	 */
	DropboxAPI.Entry entry;

	public MetadataTask(Context context, DropboxManager manager, String accessKey,
			String accessSecret, String path, Handler handler) {
		this.context = context;
		this.accessKey = accessKey;
		this.accessSecret = accessSecret;
		this.handler = handler;
		this.manager = manager;
		this.path = path;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		handler.sendEmptyMessage(0);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return fetchMetadata(params);
	}

	@Override
	protected void onPostExecute(Integer type) {
		notifyStatus(type);
	}

	protected Integer fetchMetadata(Void... params) {
		AndroidAuthSession api = manager
				.getApi().a();
		// The token pair is set on the session of the manager's single API object, so every later
		// user of that manager works with these credentials.
		api.setAccessTokenPair(new AccessTokenPair(accessKey, accessSecret));
		// If g() returns false, the fetch is skipped and -1 is returned.
		boolean ready = api.g();
		if (!ready) {
			return -1;
		} else {
			try {
				// Asks for at most 1000 entries, with the list argument set to true.
				entry = manager.getApi().metadata(path, 1000, null, true, null);
				return 2;
			} catch (DropboxException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	protected void notifyStatus(Integer type) {
		// fetchMetadata returns only -1 or 2, so each result sends exactly one message.
		switch (type) {
		case -1:
			handler.sendEmptyMessage(-1);
			break;
		case 2:
			Message m = new Message();
			m.what = 2;
			m.obj = entry;
			handler.sendMessage(m);
			break;
		}
	}
}
