package com.lanrobex.office.powerpoint;

/**
 * The one AppReporter the static AppReporter calls go to: usage analytics through Umeng, for the
 * general market, with the app key the analytics library reads from the manifest.
 */
final class AppReporterHolder {
	static final AppReporter reporter = UmengAnalyticsListener.of(null, MarketType.General);

	private AppReporterHolder() {
	}
}
