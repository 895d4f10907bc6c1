/*
 * Stand-in for Google Analytics v3's StandardExceptionParser (analytics service, not rebuilt):
 * describes an exception by its class, message and thread.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
	}

	public String getDescription(String threadName, Throwable t) {
		return t.getClass().getSimpleName() + (t.getMessage() == null ? "" : " (" + t.getMessage() + ")")
				+ "; Thread: " + threadName;
	}
}
