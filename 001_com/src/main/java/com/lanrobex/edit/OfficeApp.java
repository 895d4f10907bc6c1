/*
 * Keeps a static reference to the running Application, set in onCreate so getApp returns null
 * before then, and clears temp files on termination.
 */
package com.lanrobex.edit;

import android.app.Application;

import com.lanrobex.edit.util.TempFileManager;

public class OfficeApp extends Application {
	private static OfficeApp appInstance = null;

	public static OfficeApp getApp() {
		return appInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appInstance = this;
	}

	@Override
	public void onTerminate() {
		TempFileManager.clearAppTempFiles();
		super.onTerminate();
	}
}
