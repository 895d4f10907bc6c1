/*
 * Sets the username and password on the shared Docs service on a background thread and reports the
 * outcome to a Handler: 0 when it starts, then 1 on success or -1 on failure. These are the codes
 * GDocsLoginActivity's handler handles.
 */
package com.lanrobex.edit.gdocs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

public class LoginTask extends AsyncTask<Void, Integer, Integer> {
	String username;
	String password;
	Context context;
	GDocsManager manager;
	Handler handler;
	
	public LoginTask(Context context, GDocsManager manager, String username,
			String password, Handler handler) {
		this.username = username;
		this.password = password;
		this.context = context;
		this.manager = manager;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		handler.sendEmptyMessage(0);
	}

	protected Integer login(Void... params) {
		if (username != null && password != null) {
			try {
				// Any exception from setting the credentials, including an authentication failure,
				// is reported as -1.
				manager.docsService.setUserCredentials(username, password);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		} else if (username != null && password != null) {
			try {
				manager.docsService.setUserCredentials(username, password);
			} catch (api.wireless.gdata.util.AuthenticationException e) {
				e.printStackTrace();
				return -1;
			}
		} else {
			// A null username or password fails without contacting the service.
			return -1;
		}
		return 1;
	}

	protected void reportResult(Integer result) {
		Log.v("LoginTask", "result--------->" + result);
		// the result code is passed on as the message code
		handler.sendEmptyMessage(result);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		reportResult(result);
	}
}
