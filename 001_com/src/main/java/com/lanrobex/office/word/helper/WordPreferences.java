/*
 * Reads the word viewer's settings from the default shared preferences and supplies a default when
 * a key is unset. applyScreenOrientation is the one method that writes, and it normalizes the
 * orientation setting.
 */
package com.lanrobex.office.word.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import java.nio.charset.Charset;

public class WordPreferences {

	public static String getScreenOrientation(Context context) {
		final SharedPreferences preferences = getDefaultPrefs(context);
		return preferences.getString("pref_key_word_screen_orientation", "sensor");
	}

	/**
	 * "portrait" and "landscape" lock the activity. Any other value lets the system choose the
	 * orientation, and a stored value other than "sensor" is overwritten with "sensor" through a
	 * synchronous commit.
	 */
	public static void applyScreenOrientation(Activity context) {
		String orientation = getScreenOrientation(context);
		
		// get an explicit orientation
		if ("portrait".equals(orientation)) {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if ("landscape".equals(orientation)) {
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// apply default "sensor" and save
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			
			// save the "sensor" setting if it is not set yet
			if (!"sensor".equals(orientation)) {
				SharedPreferences preferences = getDefaultPrefs(context);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putString("pref_key_word_screen_orientation", "sensor");
				edit.commit();
			}
		}
	}
	
	public static String getTextFileEncoding(Context context) {
		final SharedPreferences preferences = getDefaultPrefs(context);
		// When unset, the encoding falls back to the name of the platform default charset.
		return preferences.getString("pref_key_word_text_file_encoding", Charset.defaultCharset().name());
	}
	
	public static String getSearchEngine(Context context) {
		SharedPreferences preferences = getDefaultPrefs(context);
		return preferences.getString("pref_key_websearch_engine", "baidu");
	}

	private static SharedPreferences getDefaultPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
}
