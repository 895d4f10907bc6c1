/*
 * Forwards app analytics to Umeng and Google Analytics through one lazily created shared instance.
 * trackEvent passes the event and its label map to Umeng, then sends it twice to Google Analytics:
 * once through the EasyTracker tracker and once through a tracker fetched by tracking ID.
 * trackView goes only to EasyTracker. Callers pair resumeTracking with pauseTracking for Umeng
 * sessions, and trackActivityStart with trackActivityStop for EasyTracker activity lifecycles.
 */
package com.lanrobex.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsTracker {
	private static final boolean DEBUG = false;
	private static final String TRACKING_ID = "UA-XXXXXXXX-X";
	
	private static AnalyticsTracker instance;
	
	/**
	 * Creates the instance on the first call only; contexts passed on later calls are ignored, and
	 * the constructor keeps none anyway.
	 */
	public static AnalyticsTracker getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsTracker(context);
		}
		return instance;
	}

	private AnalyticsTracker(Context context) {
	}

	
	public void trackEvent(Context context, String event, HashMap<String, String> labels) {
		// track with Umeng
		if (labels == null) {
			// Umeng gets an empty map instead of null, and the lookups below can then run without
			// a null check.
			labels = new HashMap<String, String>();
		}
		MobclickAgent.onEvent(context, event, labels);
		
		String action = labels.get("action");
		String label = labels.get("label");
		String value = labels.get("value");
		if (value != null) {
			// the value is only checked; events are always sent with a value of 1
			try {
				Long.parseLong(value);
			} catch (NumberFormatException e) {
			}
		}
		// Google Analytics events get "default" for a missing action or label, so a null labels
		// map sends event, "default", "default", 1.
		if (action == null) {
			action = "default";
		}
		if (label == null) {
			label = "default";
		}
		
		// track with Google Analytics
		Tracker tracker = getTracker2(context); 		
		tracker.sendEvent(event, action, label, 1L);
		
		tracker = GoogleAnalytics.getInstance(context).getTracker(TRACKING_ID);
		tracker.sendEvent(event, action, label, 1L);
	}
	
	public void trackView(Context context, String screenName) {
		// track with Google Analytics
		Tracker tracker = getTracker2(context);
		tracker.sendView(screenName);
	}
	
	public void beginEvent(Context context, String event) {
	}
	
	public void endEvent(Context context, String event) {
	}
	
	public void resumeTracking(Context context) {
		MobclickAgent.onResume(context);
	}
	
	public void pauseTracking(Context context) {
		MobclickAgent.onPause(context);
	}
	
	public void trackActivityStart(Activity activity) {
		EasyTracker.getInstance().activityStart(activity);
	}
	
	public void trackActivityStop(Activity activity) {
		EasyTracker.getInstance().activityStop(activity);
	}
	
	/**
	 * EasyTracker.getTracker throws IllegalStateException while no context is set; the catch sets
	 * this call's context and asks again.
	 */
	private Tracker getTracker2(Context context) {
		Tracker tracker = null;
		try {
			tracker = EasyTracker.getTracker();
		} catch (IllegalStateException e) {
			EasyTracker.getInstance().setContext(context);
			tracker = EasyTracker.getTracker();
		}
		return tracker;
	}
}
