/*
 * Routes usage events and session callbacks to the shared Analytics service. Nothing is logged
 * until init has stored the application context. After that, events go to Analytics as a TAG map,
 * except when the running package name matches the one init compares against; then they reach
 * DebugLog instead. The session methods forward directly and do not depend on init.
 */
package com.lanrobex.office.word.helper;

import android.app.Activity;
import android.content.Context;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.wio.convert.Recognizer;

import java.util.HashMap;

public class WordAnalytics {
	private static boolean isWordApp = false;
	private static Context appContext;
	
	public static void init(Context context) {
		isWordApp = context.getPackageName().equals("com.lanrobex.office.word");
		appContext = context.getApplicationContext();
	}
	
	public static void logUserEvent(String tagValue) {
		if (appContext != null) {
			sendEvent(appContext, Analytics.Event.WordUser, tagValue);
		}
	}
	
	public static void logOtherEvent(String tagValue) {
		if (appContext != null) {
			sendEvent(appContext, Analytics.Event.WordOther, tagValue);
		}
	}
	
	/**
	 * DOCX and DOC get their own prefixes, and any other known format counts as text. Null and
	 * UNKNOWN are ignored.
	 */
	public static void logDocumentSize(Recognizer.Format fmt, int size) {
		if (appContext != null && fmt != null && fmt != Recognizer.Format.UNKNOWN) {
			if (fmt == Recognizer.Format.DOCX) {
				logOtherEvent("mem-docx-" + sizeBucket(size));
			}
			else if (fmt == Recognizer.Format.DOC) {
				logOtherEvent("mem-doc-" + sizeBucket(size));
			}
			else {
				logOtherEvent("mem-txt-" + sizeBucket(size));
			}
		}
	}
	
	/**
	 * Picks the last break that the size strictly exceeds. 153600 bytes passes 0, 51200 and 102400
	 * but not 204800, giving "2(100-200k)". Exactly 51200, zero or negative sizes give bucket 0.
	 */
	private static String sizeBucket(int size) {
		final int[] SIZE_BREAKS = new int[] { 0, 50 * 1024, 100 * 1024, 200 * 1024, 500 * 1024, 1024 * 1024, 5 * 1024 * 1024, 10 * 1024 * 1024 };
		final String[] BUCKETS = new String[] { "0(50k-)", "1(50-100k)", "2(100-200k)", "3(200-500k)", "4(500k-1m)", "5(1-5m)", "6(5-10m)", "7(10m+)" };
		
		int index = 0;
		for (int i = 0; i < SIZE_BREAKS.length; ++i) {
			if (size > SIZE_BREAKS[i]) {
				index = i;
			}
		}
		return BUCKETS[index];
	}

	private static void sendEvent(Context context, Analytics.Event event, String tagValue) {
		// In this branch the text appears only when DebugLog.debugEnabled is true.
		if (isWordApp) {
			DebugLog.logValue(event + " " + tagValue);
		} else {
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("TAG", tagValue);
			
			Analytics.logEvent(context, Analytics.Category.Word, event, values);
		}
	}
	
	public static void onActivityStart(Activity activity) {
		Analytics.startSession(activity);
	}
	
	public static void onActivityStop(Activity activity) {
		Analytics.stopSession(activity);
	}
	
	public static void onActivityPause(Activity activity) {
		Analytics.pauseSession(activity);
	}
	
	public static void onActivityResume(Activity activity) {
		Analytics.resumeSession(activity);
	}
}
