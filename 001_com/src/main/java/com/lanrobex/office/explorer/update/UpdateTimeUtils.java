/*
 * Static helpers for update timing and connectivity: store the current time under "last_update" in
 * "olive_prefs", tell whether one whole day has passed since a stored millisecond time, and report
 * whether an active network is connected.
 */
package com.lanrobex.office.explorer.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;

public class UpdateTimeUtils {

	/** 判断是否间隔 */
	public static boolean isIntervalElapsed(String last) {
		long now = new Date().getTime();
		// Throws NumberFormatException if last is not a base-10 long.
		long then = Long.parseLong(last);
		long millis = now - then;
		long days = millis / 86400000L;
		if (days >= 1) {
			return true;
		}
		return false;
	}

	/** 记录检查更新时间 */
	public static void recordUpdateTime(Context context) {
		Date now = new Date();
		SharedPreferences prefs = context.getSharedPreferences(
				"olive_prefs", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("last_update", "" + now.getTime());
		editor.commit();
	}

	/**
	 * 预检查网络是否连接
	 */
	public static boolean isNetworkConnected(Activity context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		return (info != null && info.isConnected());// 判断网络连接
	}
}
