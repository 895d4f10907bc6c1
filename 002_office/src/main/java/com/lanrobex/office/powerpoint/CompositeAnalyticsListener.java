/*
 * Fans every AppReporter callback out to two delegate reporters. Each override calls first and
 * then second with the same arguments, so if first throws, second is not called for that event.
 * Since a composite is itself an AppReporter, composites can be nested to reach more than two
 * reporters.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class CompositeAnalyticsListener extends AppReporter {

	/**
	 * Neither argument is checked for null; a null delegate fails only when a callback reaches it.
	 */
	public static CompositeAnalyticsListener of(AppReporter first, AppReporter second) {
		return new CompositeAnalyticsListener(first, second);
	}

	private AppReporter first, second;

	private CompositeAnalyticsListener(AppReporter first, AppReporter second) {
		this.first = first;
		this.second = second;
	}

	@Override
	protected void onActivityCreated(Activity activity) {
		first.onActivityCreated(activity);
		second.onActivityCreated(activity);
	}

	@Override
	protected void onActivityResumed(Activity activity) {
		first.onActivityResumed(activity);
		second.onActivityResumed(activity);
	}

	@Override
	protected void trackEvent(Context context, ProductType product, EventType type, String description,
			Map map) {
		// Both delegates get the same map instance, so any change first makes to it is seen by
		// second.
		first.trackEvent(context, product, type, description, map);
		second.trackEvent(context, product, type, description, map);
	}

	@Override
	protected void reportError(Context context, Exception e) {
		first.reportError(context, e);
		second.reportError(context, e);
	}

	@Override
	protected void onActivityPaused(Activity activity) {
		first.onActivityPaused(activity);
		second.onActivityPaused(activity);
	}

	@Override
	protected void onActivityStopped(Activity activity) {
		first.onActivityStopped(activity);
		second.onActivityStopped(activity);
	}

}
