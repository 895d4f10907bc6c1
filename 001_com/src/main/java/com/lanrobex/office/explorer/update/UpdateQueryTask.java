/*
 * Builds an update request from the configured server address and a fixed product id, then has
 * UpdateClient fetch the published product and compare its version with the installed app's.
 * onPostExecute hands the result to the handler on the main thread. An available update yields
 * three strings: version name, force flag and install path. Otherwise the result is the first
 * parameter alone or null.
 */
package com.lanrobex.office.explorer.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lanrobex.common.update.AppInfo;
import com.lanrobex.common.update.PublishProductInfomation;
import com.lanrobex.common.update.UpdateClient;
import com.lanrobex.common.update.UpdateQueryException;
import com.lanrobex.common.update.UpdateRequest;
import com.lanrobex.common.update.VersionComparator;
import com.lanrobex.common.update.android.AndroidAppInfo;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

/**
 * Queries the update server in the background and passes the result to a
 * handler.
 */
public final class UpdateQueryTask extends AsyncTask<String, Void, String[]> {
	private Context context;
	private Handler handler;

	public UpdateQueryTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected String[] doInBackground(String... params) {
		return queryUpdate(params);
	}

	@Override
	protected void onPostExecute(String[] result) {
		deliverResult(result);
	}

	protected String[] queryUpdate(String... params) {
		String[] result = null;
		try {
			// The setting "update_address" of olive_prefs points the query at another server.
			URI uri = new URI(context.getSharedPreferences("olive_prefs", Context.MODE_PRIVATE)
					.getString("update_address", "http://updates.example:8080/UpgradeSystem/UpdateQuery"));
			UUID product = UUID.fromString("00000000-0000-0000-0000-000000000000");
			AppInfo config = AndroidAppInfo.create(context);
			UpdateRequest request = new UpdateRequest(uri, product);
			UpdateClient checker = new UpdateClient(config);
			PublishProductInfomation info = checker.queryProduct(request);
			VersionComparator versionComparator = new VersionComparator();
			if (versionComparator.isUpdateAvailable(info, config)) {
				// These placeholders are replaced just below with the server's version name,
				// "true" or "false", and the update path.
				result = new String[3];
				result[0] = "0.0.0";// new
				result[1] = "false";// force
				result[2] = "";// install url
				result[0] = info.getVersionName();
				result[1] = Boolean.toString(info.isForceUpdate());
				result[2] = info.getUpdatePath().toString();
			} else {
				// With exactly two parameters the receiver gets a one-element array holding the
				// first; any other count yields null, the same as a failed query.
				if (params.length == 2) {// two params: report the first one back
					result = new String[1];
					result[0] = params[0];
				} else {
					result = null;// no update
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UpdateQueryException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void deliverResult(String[] result) {
		super.onPostExecute(result);
		// Only obj is set, so the handler must tell the cases apart by null or by the array's
		// length.
		Message msg = new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
