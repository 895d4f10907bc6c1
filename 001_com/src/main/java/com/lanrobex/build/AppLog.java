package com.lanrobex.build;

import android.content.Context;
import android.util.Log;

import com.lanrobex.office.analytics.Analytics;

/**
 * The app's log: messages go to the Android log under one tag; reported exceptions also go to
 * the analytics services.
 */
public final class AppLog {
	private static final String TAG = "Office";

	private AppLog() {
	}

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void log(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	/** The subject is a message or the context the error happened in. */
	public static void log(Object subject, Throwable e) {
		Log.i(TAG, String.valueOf(subject), e);
	}

	public static void logException(Throwable e) {
		Log.w(TAG, e);
	}

	public static void warn(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	public static void warn(String message, Throwable e) {
		Log.w(TAG, String.valueOf(message), e);
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void error(Throwable e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	public static void error(String message, Throwable e) {
		Log.e(TAG, String.valueOf(message), e);
	}

	public static void errorWithCause(String message, Throwable e) {
		error(message, e.getCause() != null ? e.getCause() : e);
	}

	/** Logs the exception and, with a context, reports it to analytics. */
	public static void reportException(Context context, Exception e) {
		Log.e(TAG, "reported", e);
		if (context != null) {
			Analytics.reportException(context, e);
		}
	}
}
