/*
 * Keeps one shared list of Android Handlers and posts message 0 to each on notifyStateChanged.
 * Register, unregister and notify all hold the class lock, so the list cannot change during a
 * notify.
 */
package com.lanrobex.office.explorer.swiftp;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens to tell (message 0) when the server starts or stops.
 */
public class UiHandlers {
	private static final List<Handler> handlers = new ArrayList<Handler>();

	public static synchronized void register(Handler handler) {
		// Duplicates are skipped, so each Handler gets one message per notify.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static synchronized void unregister(Handler handler) {
		handlers.remove(handler);
	}

	public static synchronized void notifyStateChanged() {
		for (Handler handler : handlers) {
			handler.sendEmptyMessage(0);
		}
	}
}
