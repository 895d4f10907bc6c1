/*
 * Takes the app id from the subclass's preference key and logs analytics events in the promotion
 * category, tagged with that id under APP; exceptions from logging are printed and not rethrown.
 */
package com.lanrobex.office.explorer.promotion;

import android.content.Context;

import com.lanrobex.office.analytics.Analytics;

import java.util.HashMap;

public abstract class AnalyticsPromotion extends AbstractPromotion{

	protected AnalyticsPromotion(Context context) throws Exception {
		super(context);
	}

	protected abstract String getPrefKey();
	
	@Override
	public String getAppId() {
		return getPrefKey();
	}

	protected void trackEvent(Context context, Analytics.Event event) {

		try {
			HashMap<String, String> additionalParams = new HashMap<String, String>();

			additionalParams.put("APP", getAppId());
			Analytics.logEvent(context, Analytics.Category.PROMOTION, event, additionalParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
