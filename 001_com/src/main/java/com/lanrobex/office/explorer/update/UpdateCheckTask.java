/*
 * Runs an application-list update check off the main thread, gated by a time stored under
 * "last_checkupdate" in "olive_prefs". needsCheck records the time on the first run and returns
 * true once three whole days have passed, storing the time again. When a check is due,
 * AppListHelper fills a list, reloads the app list if checkUpdate succeeded, and loads local apps
 * if the list is still empty. The task returns null.
 */
package com.lanrobex.office.explorer.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lanrobex.office.explorer.model.FileInfo;
import com.lanrobex.office.explorer.c.sort.AppListHelper;

import java.util.ArrayList;
import java.util.Date;

public class UpdateCheckTask extends AsyncTask<String, Void, String[]> {
	Context context;
	ArrayList<FileInfo> items;
	private AppListHelper store;
	private SharedPreferences prefs;

	public UpdateCheckTask(Context context) {
		this.context = context;
	}

	@Override
	protected String[] doInBackground(String... params) {
		return runCheck(params);
	}

	/**
	 * load application lists.
	 */
	protected String[] runCheck(String... params) {

		if (needsCheck()) {
			store = new AppListHelper(context);
			items = new ArrayList<FileInfo>();
			boolean result = store.checkUpdate(items);
			if(result)
				store.reloadAppList(items);
			if(items.size() == 0)
				store.loadLocalApps(items);
		}
		return null;
	}

	/**
	 * Decides whether an update check is due now: at most once every three
	 * days, never on the first run.
	 */
	private boolean needsCheck() {
		boolean is_needs = false;
		long lnow = new Date().getTime();
		prefs = context.getSharedPreferences("olive_prefs",
				Context.MODE_PRIVATE);
		String last = prefs.getString("last_checkupdate", ""
				+ lnow);
		// The default is the current time as text, so getting it back means no time was stored
		// yet.
		if (last.equals("" + lnow)) {
			// first running app. we need to init update time
			recordCheckTime(context);
		} else {
				if (isIntervalElapsed(last)) {
					is_needs = true;// check update
					recordCheckTime(context);
				}
		}
		return is_needs;
	}

	private boolean isIntervalElapsed(String last) {
		long now = new Date().getTime();
		long then = Long.parseLong(last);
		long millis = now - then;
		// Integer division truncates: 71 hours gives 2 days, so no check is due until 72 hours
		// have passed.
		long days = millis / 86400000L;
		if (days >= 3) {// every 3 days
			return true;
		}
		return false;
	}

	private static void recordCheckTime(Context context) {
		Date now = new Date();
		SharedPreferences prefs = context.getSharedPreferences(
				"olive_prefs", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("last_checkupdate", "" + now.getTime());
		editor.commit();
	}
}
