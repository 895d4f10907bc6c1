/*
 * Static facade through which the app reports activity lifecycle steps, events and exceptions to
 * whichever back end is stored in BuildConfig.analytics. Each public static method forwards to one
 * of the protected abstract hooks on that instance. Subclasses implement the hooks for one service
 * each, or combine several. sizeBucket turns a byte count into a readable range label that callers
 * can attach to events.
 */
package com.lanrobex.office.analytics;

import android.app.Activity;
import android.content.Context;

import com.lanrobex.build.BuildConfig;

import java.util.Map;

public abstract class Analytics {

	/**
	 * Each constant's string, returned by toString, is the category name that sendEvent
	 * implementations pass on to their service.
	 */
	public enum Category {
		Word("SampleSuitePro-Word-USER"), Excel("SampleSuitePro-Excel"), PPT(
				"SampleSuitePro-PPT"), PDF("SampleSuitePro-PDF"), RTF(
				"SampleSuitePro-EXTEND-RTF"), MHT(
				"SampleSuitePro-EXTEND-MHT"), HTML(
				"SampleSuitePro-EXTEND-HTML"), CHM(
				"SampleSuitePro-EXTEND-CHM"), EXPLORER(
				"SampleSuitePro-EXPLORER"), PROMOTION(
				"SampleSuitePro-EXPLORER-PROMOTION");

		private String name;

		private Category(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * As with Category, toString yields the string that implementations send as the event name.
	 */
	public enum Event {
		WordUser("Word-User"), WordOther("Word-Other"), Open("Open"), Close(
				"Close"), Click("Click"), DoubleClick("DoubleClick"), Install(
				"Install"), Update("Update"), Remove("Remove");

		private String name;

		private Event(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * BuildConfig.analytics must be non-null before any of these static methods run, or each call
	 * throws a NullPointerException.
	 */
	public static void startSession(Activity activity) {
		BuildConfig.analytics.onActivityStart(activity);
	}

	public static void resumeSession(Activity activity) {
		BuildConfig.analytics.onActivityResume(activity);
	}

	public static void logEvent(Context context, Category category,
			Event event, Map<String, String> attributes) {
		// Every event goes out with the same fixed label, so callers cannot choose the label;
		// implementations receive it as the label parameter.
		BuildConfig.analytics.sendEvent(context, category, event, "Example Company",
				attributes);
	}

	public static void reportException(Context context, Exception e) {
		BuildConfig.analytics.sendException(context, e);
	}

	public static void pauseSession(Activity activity) {
		BuildConfig.analytics.onActivityPause(activity);
	}

	public static void stopSession(Activity activity) {
		BuildConfig.analytics.onActivityStop(activity);
	}

	/**
	 * Thresholds are byte counts matching the labels below: 0xC800 is 51200 (50k) and 0x100000 is
	 * 1048576 (1m). For example, 60000 exceeds 51200 but not 102400, so it returns "(50-100k)".
	 * Sizes of zero or below, and exactly 51200, stay at index 0.
	 */
	public static String sizeBucket(long size) {
		int[] sizeArray = new int[]{0, 0x0000C800, 0x00019000, 0x00032000,
				0x0007D000, 0x00100000, 0x00500000, 0x00A00000};
		String[] sizeName = new String[]{"(0-50k)", "(50-100k)", "(100-200k)",
				"(200-500k)", "(500k-1m)", "(1-5m)", "(5-10m)", "(10m+)"};
		int index = 0;
		// The loop has no break, but the thresholds ascend, so the last one exceeded sets the
		// index.
		for (int i = 0; i < sizeArray.length; i++) {
			if (size > sizeArray[i]) {
				index = i;
			}
		}
		return sizeName[index];
	}

	protected abstract void onActivityStart(Activity activity);

	protected abstract void onActivityResume(Activity activity);

	protected abstract void onActivityPause(Activity activity);

	protected abstract void onActivityStop(Activity activity);

	protected abstract void sendEvent(Context context, Category category,
			Event event, String label, Map<String, String> attributes);

	protected abstract void sendException(Context context, Exception e);
}
