/*
 * Fans every hook out to two Analytics instances, always calling first and then second with the
 * same arguments. Since a CompositeAnalytics is itself an Analytics, nesting calls to of lets
 * three or more back ends receive each report.
 */
package com.lanrobex.office.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class CompositeAnalytics extends Analytics {

	/**
	 * Neither argument is checked, so both must be non-null.
	 */
	public static CompositeAnalytics of(Analytics one, Analytics two) {
		return new CompositeAnalytics(one, two);
	}

	private Analytics first;
	private Analytics second;

	private CompositeAnalytics(Analytics one, Analytics two) {
		first = one;
		second = two;
	}

	@Override
	protected void onActivityStart(Activity activity) {
		// If first throws, second is not called for that step; the same holds in every method
		// below.
		first.onActivityStart(activity);
		second.onActivityStart(activity);
	}

	@Override
	protected void onActivityResume(Activity activity) {
		first.onActivityResume(activity);
		second.onActivityResume(activity);
	}

	@Override
	protected void onActivityPause(Activity activity) {
		first.onActivityPause(activity);
		second.onActivityPause(activity);
	}

	@Override
	protected void onActivityStop(Activity activity) {
		first.onActivityStop(activity);
		second.onActivityStop(activity);
	}

	@Override
	protected void sendEvent(Context context, Category category, Event event,
			String label, Map<String, String> attributes) {
		first.sendEvent(context, category, event, label, attributes);
		second.sendEvent(context, category, event, label, attributes);
	}

	@Override
	protected void sendException(Context context, Exception e) {
		first.sendException(context, e);
		second.sendException(context, e);
	}

}
