package com.lanrobex.office.word.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import java.nio.charset.Charset;

public class WordPreferences {

	/** Indicate whether the version update alert has been shown. */
	public static boolean hasShownUpdateAlert(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// A new key name makes the alert show again, because the flag is stored under this exact
		// key.
		return prefs.getBoolean("pref_key_word_update_alert_version_86", false);
	}

	/** Indicate that the user shall never be asked again about version update. */
	public static void markUpdateAlertShown(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// commit writes synchronously, so the flag is stored before returning.
		prefs.edit().putBoolean("pref_key_word_update_alert_version_86", true).commit();
	}

	public static String getScreenOrientation(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString("pref_key_word_screen_orientation", "sensor");
	}

	public static void applyOrientation(Activity activity) {
		String value = getScreenOrientation(activity);
		if (value.equals("portrait")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (value.equals("landscape")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	/**
	 * Get encoding of plain text files to be set by user, or the default which
	 * would use system default.
	 */
	public static String getTextEncoding(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// When unset, the JVM default charset name is returned, so callers always get a name.
		return prefs.getString("pref_key_word_text_file_encoding", Charset.defaultCharset().name());
	}

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

}
