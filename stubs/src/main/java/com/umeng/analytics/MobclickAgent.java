/*
 * Stand-in for Umeng's MobclickAgent (analytics service, not rebuilt): sessions, events and
 * errors are written to the Android log and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "Umeng";

	public static void onResume(Context context) {
		android.util.Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context, String appKey, String channel) {
		android.util.Log.d(TAG, "resume " + context.getClass().getSimpleName() + " " + channel);
	}

	public static void onPause(Context context) {
		android.util.Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		android.util.Log.d(TAG, eventId + " " + attributes);
	}

	public static void reportError(Context context, Throwable error) {
		android.util.Log.w(TAG, "error", error);
	}
}
