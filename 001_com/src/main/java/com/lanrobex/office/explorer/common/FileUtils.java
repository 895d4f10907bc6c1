package com.lanrobex.office.explorer.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting, network and storage checks shared by the explorer screens.
 */
public class FileUtils {

	private static final String INVALID_CHARS = "\\/:*?\"<>|";

	/** 512 gives "512 B", 1536 gives "1.5 KB", 1048576 gives "1 MB". */
	public static String formatSize(double size) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("#.##").format(size) + " " + units[unit];
	}

	public static String formatDate(long time) {
		return formatDate(new Date(time));
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
	}

	/** Reads a time as SQLite's datetime() writes it, "2013-05-02 14:30:00"; null if it isn't one. */
	public static Date parseDate(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** A name holding one of \ / : * ? " < > | cannot be a file name. */
	public static boolean containsInvalidChar(String name) {
		if (name == null) {
			return true;
		}
		for (int i = 0; i < name.length(); i++) {
			if (INVALID_CHARS.indexOf(name.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiEnabled(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm != null && wm.isWifiEnabled();
	}

	public static boolean isStorageMounted(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The overseas version is the one run outside Chinese locales. */
	public static boolean isOverseasVersion() {
		return !Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
	}

	/** Outside the overseas version there is no store, so apps are downloaded directly. */
	public static boolean isDirectDownloadAvailable() {
		return !isOverseasVersion();
	}
}
