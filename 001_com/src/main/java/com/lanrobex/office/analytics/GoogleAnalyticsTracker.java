/*
 * Sends lifecycle hooks, events and exceptions to Google Analytics through its Android SDK. Start
 * and stop go through EasyTracker, and resume and pause do nothing. Events go to the tracker for
 * the stored tracking id, while exceptions go to EasyTracker's tracker.
 */
package com.lanrobex.office.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

public class GoogleAnalyticsTracker extends Analytics {

	public static GoogleAnalyticsTracker create(String trackingId) {
		return new GoogleAnalyticsTracker(trackingId);
	}

	/**
	 * Looks up the tracker for the id on each call, through the GoogleAnalytics instance for the
	 * context.
	 */
	private static Tracker getTracker2(Context context, String gaID) {
		return GoogleAnalytics.getInstance(context).getTracker(gaID);
	}

	private String trackingId;

	private GoogleAnalyticsTracker(String trackingId) {
		this.trackingId = trackingId;
	}

	@Override
	protected void onActivityStart(Activity activity) {
		EasyTracker.getInstance(activity).activityStart(activity);
	}

	/**
	 * Sessions here are bounded by start and stop only.
	 */
	@Override
	protected void onActivityResume(Activity activity) {
	}

	@Override
	protected void onActivityPause(Activity activity) {
	}

	@Override
	protected void onActivityStop(Activity activity) {
		EasyTracker.getInstance(activity).activityStop(activity);
	}

	@Override
	protected void sendEvent(Context context, Category category, Event event,
			String label, Map<String, String> attributes) {
		// Only category, event and label reach Google Analytics; attributes are dropped and the
		// event value is null.
		getTracker2(context, trackingId)
				.send(MapBuilder.createEvent(category.toString(),
						event.toString(), label, null).build());
	}

	@Override
	protected void sendException(Context context, Exception e) {
		// The description is built from the current thread's name and the exception. The false
		// flag marks the hit as non-fatal.
		StandardExceptionParser exceptionParser = new StandardExceptionParser(
				context, null);
		Tracker t = EasyTracker.getInstance(context);
		t.send(MapBuilder
				.createException(
						exceptionParser.getDescription(Thread.currentThread()
								.getName(), e), false).build());
	}
}
