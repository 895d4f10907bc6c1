package com.lanrobex.office.explorer.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Checks for and installs companion apps.
 */
public class AppLauncher {

	public static boolean isInstalled(Context context, String packageName) {
		return PackageInfos.getPackageInfo(context, packageName) != null;
	}

	/** Hands the APK to the package installer. */
	public static void install(File apk, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
