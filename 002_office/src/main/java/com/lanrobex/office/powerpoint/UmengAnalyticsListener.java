/*
 * Forwards AppReporter callbacks to the Umeng MobclickAgent SDK, using the stored appKey and the
 * MarketType label when an activity resumes. Created and stopped do nothing, so only resume,
 * pause, events and errors reach the SDK.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengAnalyticsListener extends AppReporter {

	public static UmengAnalyticsListener of(String appKey, MarketType config) {
		return new UmengAnalyticsListener(appKey, config);
	}

	private String appKey;
	private MarketType config;

	private UmengAnalyticsListener(String appKey, MarketType config) {
		this.appKey = appKey;
		this.config = config;
	}

	@Override
	protected void onActivityResumed(Activity activity) {
		// config must be non-null here, since its label is read on every resume.
		MobclickAgent.onResume(activity, appKey, config.getLabel());
	}

	@Override
	protected void trackEvent(Context context, ProductType product, EventType type, String description,
			Map map) {
		// Entries are copied into a new map, so adding the two extra keys leaves the caller's map
		// unchanged. A null map gives a map with only those keys, and input entries named
		// __EVENT__ or __COMPANY__ are overwritten.
		HashMap map2 = new HashMap();
		if (map != null) {
			map2.putAll(map);
		}
		map2.put("__EVENT__", type.toString());
		map2.put("__COMPANY__", description);
		// The product's toString value is sent as the event ID.
		MobclickAgent.onEvent(context, product.toString(), map2);
	}

	@Override
	protected void reportError(Context context, Exception e) {
		MobclickAgent.reportError(context, e);
	}

	@Override
	protected void onActivityPaused(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	/**
	 * Empty: the creation and stop callbacks send nothing to the SDK.
	 */
	@Override
	protected void onActivityCreated(Activity activity) {
	}

	@Override
	protected void onActivityStopped(Activity activity) {
	}

}
