/*
 * Stand-in for Google Analytics v3's Tracker (analytics service, not rebuilt): a hit is written
 * to the Android log and sent nowhere.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		android.util.Log.d("GAV3", trackingId + " " + params);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		send(MapBuilder.createEvent(category, action, label, value).build());
	}

	public void sendView(String screenName) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "appview");
		hit.put("&cd", screenName);
		send(hit);
	}
}
