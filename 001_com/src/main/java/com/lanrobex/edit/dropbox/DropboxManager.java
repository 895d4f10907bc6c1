package com.lanrobex.edit.dropbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session.AccessType;
import com.lanrobex.office.explorer.common.AppConstants;
import com.lanrobex.office.explorer.model.DropboxFile;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class DropboxManager {
	public static final AccessType ACCESS_TYPE = AccessType.DROPBOX;
	private static DropboxManager instance = new DropboxManager();
	/** Local root directory for saving downloading files. */
	public static final String LOCAL_ROOT = AppConstants.oliveDir + "/My Dropbox";

	private Context context;
	private DropboxAPI<AndroidAuthSession> api; // dropbox api
	AppKeyPair appKeyPair; // app key pair
	AndroidAuthSession authSession; // authentication session

	private DropboxManager() {
		appKeyPair = new AppKeyPair("YOUR_APP_KEY",
				"YOUR_APP_SECRET");
		authSession = new AndroidAuthSession(appKeyPair, ACCESS_TYPE);
		api = new DropboxAPI<AndroidAuthSession>(authSession);
	}

	/**
	 * Get instance of DropboxManager.
	 * 
	 * @param context
	 *            The application context.
	 * @return The shared DropboxManager.
	 */
	public static DropboxManager getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	/**
	 * Get the saved access token key and secret, if no stored info, return
	 * {null, null }
	 */
	public String[] getSavedAccount() {
		String[] infos = new String[2];
		SharedPreferences prefs = context.getSharedPreferences("account_prefs", Context.MODE_PRIVATE);
		Map<String, ?> allInfo = prefs.getAll();
		for (String key : allInfo.keySet()){
			if (key.contains("&dropbox")) {
				infos[0] = key.substring(0, key.indexOf("&dropbox"));
				infos[1] = prefs.getString(key, null);
			}
		}
		return infos;
	}

	/**
	 * Save user's login info in local store.
	 * 
	 * @param key
	 *            token used in further login requests.
	 * @param secret
	 *            token used in further login requests.
	 */
	public void saveAccount(String key, String secret) {
		SharedPreferences prefs = context.getSharedPreferences("account_prefs", Context.MODE_PRIVATE);
		Iterator<String> iterator = prefs.getAll().keySet().iterator();
		Editor editor = prefs.edit();
		while (iterator.hasNext()) {
			String suffix = iterator.next();
			if (suffix.contains("&dropbox")) {
				editor.remove(suffix);
			}
		}
		String suffix = key + "&dropbox";
		editor.putString(suffix, secret);
		editor.commit();
	}

	/**
	 * Get the instance of dropbox Api.
	 * 
	 * @return A dropbox {@link DropboxAPI}.
	 */
	public DropboxAPI<AndroidAuthSession> getApi() {
		return instance.api;
	}

	/**
	 * Start Authentication.
	 */
	public void startAuthentication() {
		instance.api.a().startAuthentication(context);
	}

	/**
	 * To complete login authentication and store the received tokens.
	 * 
	 * @return TRUE if authentication succeed; FALSE if failed.
	 */
	public boolean completeLink() {
		if (instance.api.a().a()) {
			api.a().b();
			AccessTokenPair tokens = api.a().d();
			saveAccount(tokens.key, tokens.secret);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Download a dropbox file from remote server to local storage. If
	 * overwrite, the downloaded file will replace the original one.
	 * 
	 * @param overwrite
	 *            True if overwrites old file; false, keep the original file and
	 *            copy the new file and rename it.
	 * @param entry
	 *            The file to be downloaded and saved.
	 * @param updater
	 *            The handler which intercept the downloading process
	 */
	public void downloadEntry(boolean overwrite, DropboxFile entry, Handler updater) {
		if (!overwrite) {
			String name = entry.getName();
			String path = entry.getParentPath();
			// get filename and file extension
			int index = name.lastIndexOf(".");
			String filename, filetype;
			if (index >= 0) {
				filename = name.substring(0, index);
				filetype = name.substring(index);
			} else {
				filename = name;
				filetype = "";
			}
			// init directory
			String dir = LOCAL_ROOT + path;
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// init file
			File file = new File(folder, filename + filetype);
			int i = 1;
			while (file.exists()) {
				String numbered = filename + "(" + i + ")";
				file = new File(folder, numbered + filetype);
				i++;
			}
			new DownloadTask(this, 1, entry, file, updater).execute();
		} else {
			String filename = entry.getName();
			String path = entry.getParentPath();
			String dir = LOCAL_ROOT + path;
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(folder, filename);
			new DownloadTask(this, 0, entry, file, updater).execute();
		}
	}
}
