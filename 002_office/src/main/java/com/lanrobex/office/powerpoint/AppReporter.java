/*
 * Defines hooks for activity lifecycle, error and event reporting that a concrete subclass
 * implements; the static methods forward each call to the reporter instance held by
 * AppReporterHolder, so callers never keep a reporter of their own. sizeRange is a standalone
 * helper that turns a byte count into a bucket label.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public abstract class AppReporter {
	protected abstract void onActivityStopped(Activity activity);

	protected abstract void onActivityResumed(Activity instance);

	protected abstract void onActivityPaused(Activity instance);

	protected abstract void reportError(Context context, Exception e);

	protected abstract void onActivityCreated(Activity activity);

	protected abstract void trackEvent(Context context, ProductType type,
			EventType event, String extra, Map<String, String> params);

	public static void onActivityResume(android.app.Activity instance) {
		AppReporterHolder.reporter.onActivityResumed(instance);
	}

	public static void onActivityPause(android.app.Activity instance) {
		AppReporterHolder.reporter.onActivityPaused(instance);
	}

	public static void reportEvent(Context context, ProductType type,
			EventType event, Map<String, String> params) {
		// Every event passes this fixed vendor string as its extra argument.
		String m = "Example Vendor";
		AppReporterHolder.reporter.trackEvent(context, type, event, m, params);
	}

	public static void reportException(Context context, Exception e) {
		AppReporterHolder.reporter.reportError(context, e);
	}
	
	public static void onActivityStart(Activity instance) {
		AppReporterHolder.reporter.onActivityCreated(instance);
	}
	
	public static void checkUpdate(Activity instance) {
		AppReporterHolder.reporter.onActivityStopped(instance);
	}
	
	

	/**
	 * Keeps the last bound the size strictly exceeds, since the bounds ascend: 153600 bytes passes
	 * 51200 and 102400 but not 204800, giving "(100-200k)", while exactly 51200, zero or a
	 * negative size stays at index 0 and gives "(0-50k)".
	 */
	public static String sizeRange(long fileSize) {
		final int[] SIZE = new int[] { 0, 50 * 1024, 100 * 1024, 200 * 1024,
				500 * 1024, 1024 * 1024, 5 * 1024 * 1024, 10 * 1024 * 1024 };
		final String[] RANGE = new String[] { "(0-50k)", "(50-100k)",
				"(100-200k)", "(200-500k)", "(500k-1m)", "(1-5m)", "(5-10m)",
				"(10m+)" };
		int range = 0;
		for(int i = 1; i < SIZE.length; i++) {
			if(fileSize > SIZE[i]) {
				range = i;
			}
		}
		return RANGE[range];
	}
}
