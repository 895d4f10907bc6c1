/*
 * Stand-in for the old Google Analytics GoogleAnalyticsTracker (analytics service, not rebuilt):
 * events are written to the Android log while a session is started, and sent nowhere.
 */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
	private static GoogleAnalyticsTracker instance;
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
	}

	public void trackEvent(String category, String action, String label, int value) {
		if (accountId != null) {
			android.util.Log.d("GA", accountId + " " + category + "/" + action + "/" + label + "/" + value);
		}
	}

	public void stop() {
		accountId = null;
	}
}
