/* Stand-in for Umeng's analytics agent, which no registry serves: it keeps the session and event
   calls in the device log instead of sending them to Umeng's servers. Called members only. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onResume(Context context, String appKey, String channel) {
		Log.i(TAG, "resume " + context.getClass().getName() + " key=" + appKey + " channel=" + channel);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.i(TAG, "event " + eventId + " " + attributes);
	}

	public static void reportError(Context context, Throwable error) {
		Log.w(TAG, "error", error);
	}
}
