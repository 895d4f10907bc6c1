/*
 * Stand-in for Google Analytics v3's MapBuilder (analytics service, not rebuilt): builds the
 * parameter map of a hit.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	/**
	 * Private in this stub, so callers can only build hits through the two create methods, while
	 * Google Analytics v3 offers set as a public method.
	 */
	private MapBuilder set(String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public static MapBuilder createException(String description, Boolean fatal) {
		return new MapBuilder().set("&t", "exception").set("&exd", description)
				.set("&exf", Boolean.TRUE.equals(fatal) ? "1" : "0");
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
