/*
 * Supplies the installed app's version code and package name from the package manager, and the OS
 * version as the SDK level written in decimal.
 */
package com.lanrobex.common.update.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanrobex.common.update.AppInfo;

public class AndroidAppInfo extends BaseAppInfo {

	public static AppInfo create(Context context) {
		return new AndroidAppInfo(context);
	}

	/**
	 * Reads the package info once. A failed lookup of the app's own package becomes a
	 * RuntimeException, so create throws instead of returning.
	 */
	protected AndroidAppInfo(Context context) {
		PackageManager packManager = context.getPackageManager();
		try {
			packageInfo = packManager.getPackageInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getVersionCode() {
		return packageInfo.versionCode;
	}

	@Override
	public String getPackageName() {
		return packageInfo.packageName;
	}

	@Override
	public String getOsVersion() {
		return Integer.toString(Build.VERSION.SDK_INT);
	}

	protected PackageInfo packageInfo;
}
