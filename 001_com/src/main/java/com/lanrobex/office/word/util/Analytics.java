/*
 * Routes usage events either to the debug log or to AnalyticsTracker, depending on the package
 * name the app runs under. init must be called first: it stores the application context and picks
 * the route, and until then every log method drops its event. The session methods do not wait for
 * init; they act on the package check alone, which reads false by default. logUop and logOther tag
 * an action with one of two fixed categories, and logMemory turns a document format and size into
 * a label that it sends through logOther.
 */
package com.lanrobex.office.word.util;

import android.app.Activity;
import android.content.Context;

import com.lanrobex.analytics.AnalyticsTracker;
import com.lanrobex.office.wio.convert.Recognizer;

import java.util.HashMap;

public class Analytics {
	private static final String uopTag = "Quillpad 86 - UOP";
	private static final String otherTag = "Quillpad 86 - Other";
	private static Context appContext;

	private static boolean isMainApp = false;

	public static void init(Context appContext) {
		String packageName = appContext.getPackageName();
		// Only this exact package logs locally; any other package id sends events and session
		// calls to the tracker.
		isMainApp = "com.lanrobex.office.word".equals(packageName);
		Analytics.appContext = appContext.getApplicationContext();
	}

	public static void logUop(String action) {
		if (null != appContext) {
			sendEvent(appContext, uopTag, action);
		}
	}

	public static void logOther(String action) {
		if (null != appContext) {
			sendEvent(appContext, otherTag, action);
		}
	}

	public static void logMemory(Recognizer.Format format, int size) {
		if (null != appContext) {
			// Null and unknown formats are not logged, and every format other than DOCX or DOC
			// falls into the txt label.
			if (format == null || format == Recognizer.Format.UNKNOWN) {
				return;
			}
			String label;
			if (format == Recognizer.Format.DOCX) {
				label = "mem-docx-" + memoryBucket(size);
			} else if (format == Recognizer.Format.DOC) {
				label = "mem-doc-" + memoryBucket(size);
			} else {
				label = "mem-txt-" + memoryBucket(size);
			}
			logOther(label);
		}
	}

	private static String memoryBucket(int size) {
		int[] levels = new int[] { 0,
                50 * 1024, // 50k
				100 * 1024, 200 * 1024, 500 * 1024, 1024 * 1024, 5 * 1024 * 1024, 10 * 1024 * 1024,
		};
		String[] labels = new String[] { "0(50k-)", "1(50-100k)", "2(100-200k)", "3(200-500k)", "4(500k-1m)", "5(1-5m)",
				"6(5-10m)", "7(10m+)", };
		int idx = 0;
		for (int i = 0; i < levels.length; i++) {
			// Keeps the last level the size strictly exceeds: 60*1024 ends at index 1,
			// "1(50-100k)", while exactly 50*1024 or any size of 0 or less stays at index 0.
			if (size > levels[i]) {
				idx = i;
			}
		}
		return labels[idx];
	}

	private static void sendEvent(Context context, String category, String action) {
		if (isMainApp) {
			DebugLog.logValue(category + " " + action);
		} else {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("action", action);
			// Each tracked event carries an empty label and a value of 1.
			parameters.put("label", "");
			parameters.put("value", "1");
			AnalyticsTracker.getInstance(context).trackEvent(context, category, parameters);
		}
	}

	public static void startSession(Activity activity) {
		if (!isMainApp) {
			AnalyticsTracker.getInstance(activity).trackActivityStart(activity);
		}
	}

	public static void stopSession(Activity activity) {
		if (!isMainApp) {
			AnalyticsTracker.getInstance(activity).trackActivityStop((Context) activity);
		}
	}

	public static void resumeSession(Activity activity) {
		if (!isMainApp) {
			AnalyticsTracker.getInstance(activity).resumeTracking(activity);
		}
	}

	public static void pauseSession(Activity activity) {
		if (!isMainApp) {
			AnalyticsTracker.getInstance(activity).pauseTracking(activity);
		}
	}

}
