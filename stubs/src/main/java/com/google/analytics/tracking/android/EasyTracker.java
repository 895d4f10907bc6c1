/*
 * Stand-in for Google Analytics v3's EasyTracker (analytics service, not rebuilt): one tracker
 * that counts the activities started and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker extends Tracker {
	private static EasyTracker instance;
	private Context context;
	private int activeActivities;

	private EasyTracker() {
		super("easy");
	}

	public static EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public static EasyTracker getInstance(Context context) {
		getInstance().setContext(context);
		return instance;
	}

	/** Throws IllegalStateException until a context is set, as callers expect. */
	public static Tracker getTracker() {
		if (getInstance().context == null) {
			throw new IllegalStateException("You must call EasyTracker.getInstance().setContext(context)");
		}
		return instance;
	}

	public void setContext(Context context) {
		if (context != null) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	public void activityStart(Activity activity) {
		setContext(activity);
		activeActivities++;
	}

	public void activityStop(Activity activity) {
		if (activeActivities > 0) {
			activeActivities--;
		}
	}
}
