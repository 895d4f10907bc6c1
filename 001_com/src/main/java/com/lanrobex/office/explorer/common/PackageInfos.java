/*
 * Fetches a package's PackageInfo with no extra flags, logging and returning null when the package
 * is not installed, so callers must check for null.
 */
package com.lanrobex.office.explorer.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Looks up installed package information.
 */
public final class PackageInfos {
	public static PackageInfo getPackageInfo(Context context, String pkgName) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = pm.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("ExampleSoft", null, e);
		}
		return pkgInfo;
	}
}
