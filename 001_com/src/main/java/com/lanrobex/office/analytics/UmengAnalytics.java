/*
 * Reports to Umeng through MobclickAgent, driving its sessions from resume and pause while start
 * and stop do nothing. Events carry the category as the event id. The event name and label are
 * folded into the attribute map under reserved keys.
 */
package com.lanrobex.office.analytics;

import android.app.Activity;
import android.content.Context;

import com.lanrobex.build.BuildConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengAnalytics extends Analytics {

	public static UmengAnalytics create(String appKey, BuildConfig.MarketSpecific market) {
		return new UmengAnalytics(appKey, market);
	}

	private String appKey;
	private BuildConfig.MarketSpecific market;

	private UmengAnalytics(String key, BuildConfig.MarketSpecific market) {
		appKey = key;
		this.market = market;
	}

	@Override
	protected void onActivityStart(Activity activity) {
	}

	@Override
	protected void onActivityResume(Activity activity) {
		// The market's name is passed as the channel together with the app key on each resume.
		MobclickAgent.onResume(activity, appKey, market.getName());
	}

	@Override
	protected void onActivityPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	@Override
	protected void onActivityStop(Activity activity) {
	}

	@Override
	protected void sendEvent(Context context, Category category, Event event,
			String label, Map<String, String> attributes) {
		// A copy is built so the caller's map is never modified. Null attributes give a map
		// holding only the two reserved keys.
		HashMap<String, String> attMap = new HashMap<String, String>();
		if (attributes != null) {
			attMap.putAll(attributes);
		}
		// These are put after putAll, so they replace any caller entries with the same keys.
		attMap.put("__EVENT__", event.toString());
		attMap.put("__COMPANY__", label);
		MobclickAgent.onEvent(context, category.toString(), attMap);
	}

	@Override
	protected void sendException(Context context, Exception e) {
		MobclickAgent.reportError(context, e);
	}

}
