/*
 * Sends app log messages to Android's Log under one fixed tag, with static methods for each level
 * plus exception helpers. reportException does not log; it passes the context and exception on to
 * AppReporter.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;
import android.util.Log;

public final class AppLog {

	private static final String TAG = "DocViewer";

	public static void verbose(final String msg) {
	}

	public static void debug (final String msg) {
	}

	public static void warn (final String msg) {
			Log.w (TAG, msg);
	}

	public static void warn (final String msg, final Throwable t) {
			Log.w (TAG, msg, t);
	}

	public static void warn (final Throwable t) {
			Log.w (TAG, t);
	}

	public static void error (final String msg) {
			Log.e (TAG, msg);
	}

	/**
	 * With no message given, the throwable's string form serves as the message, and a null
	 * throwable becomes the text "null".
	 */
	public static void error (final Throwable t) {
			Log.e (TAG, String.valueOf(t), t);
	}

	public static void error (final String msg, final Throwable t) {
			Log.e (TAG, msg, t);
	}

	public static void log (final String msg) {
			Log.d (TAG, msg);
	}

	public static void info (final String msg) {
			Log.i (TAG, msg);
	}

	public static void logException (final Throwable t) {
			Log.e (TAG, t.toString(), t);
	}

	public static void reportException (final Context cntxt, final Exception e) {
		AppReporter.reportException (cntxt, e);
	}
}
