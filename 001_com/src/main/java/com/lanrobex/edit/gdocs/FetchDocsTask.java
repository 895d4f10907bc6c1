/*
 * Signs in to the shared Docs service with the given username and password, then fetches the "all"
 * documents feed on a background thread. onPreExecute posts code 0. fetchDocuments fills the
 * document list and returns 1 or -1. notifyResult, called from onPostExecute, posts 1 with the
 * list as the message object, or an empty -1.
 */
package com.lanrobex.edit.gdocs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FetchDocsTask extends AsyncTask<Void, Integer, Integer> {

	/**
	 * Created once in the constructor and filled in the background. The same list object is the
	 * one handed to the Handler.
	 */
	List<DocumentEntry> documents;
	/**
	 * Set only when authentication fails; it is not included in the failure message.
	 */
	String errorMessage;
	Context context;
	String username;
	String password;
	String feedName;
	Handler handler;
	GDocsManager manager;
	public FetchDocsTask(Context context, GDocsManager manager, String username, String password, String feedName, Handler handler) {
		documents = new ArrayList<DocumentEntry>();
		this.context = context;
		this.username = username;
		this.password = password;
		this.feedName = feedName;
		this.handler = handler;
		this.manager = manager;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		handler.sendEmptyMessage(0);
	}

	protected Integer fetchDocuments(Void... params) {
		// Missing credentials fail at once, without contacting the service.
		if (username == null || password == null)
			return -1;
		try {
			manager.docsService.setUserCredentials(username, password);
			Feed<DocumentEntry> feed = manager.docsService.getFeedOf("all");
			documents.addAll(feed.getEntries());
			return 1;
		} catch (api.wireless.gdata.util.AuthenticationException e) {
			Log.e("", "", e);
			errorMessage = e.getMessage();
			return -1;
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return -1;
	};

	protected void notifyResult(Integer result) {
		// fetchDocuments only returns 1 or -1, so one of these two cases always posts a message.
		switch (result) {
		case 1:
			Message m = new Message();
			m.what = 1;
			m.obj = documents;
			handler.sendMessage(m);
			break;
		case -1:
			handler.sendEmptyMessage(-1);
			break;
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return fetchDocuments(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		notifyResult(result);
	}
}
