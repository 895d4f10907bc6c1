/*
 * Stand-in for Google Analytics v3's Log (analytics service, not rebuilt): writes to the Android log.
 */
package com.google.analytics.tracking.android;

public class Log {
	public static void w(String message) {
		android.util.Log.w("GAV3", message);
	}
}
