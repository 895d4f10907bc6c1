package com.lanrobex.build;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.analytics.CompositeAnalytics;
import com.lanrobex.office.analytics.GoogleAnalyticsTracker;
import com.lanrobex.office.analytics.UmengAnalytics;

/**
 * Build settings: the market the build is made for and the analytics it reports to.
 */
public final class BuildConfig {

	public enum MarketSpecific {
		GOOGLE_PLAY("google"), DEFAULT("default");

		private final String name;

		MarketSpecific(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static final MarketSpecific market = MarketSpecific.GOOGLE_PLAY;

	public static final Analytics analytics = CompositeAnalytics.of(
			GoogleAnalyticsTracker.create("UA-XXXXXXXX-X"),
			UmengAnalytics.create("YOUR_UMENG_APP_KEY", market));
}
