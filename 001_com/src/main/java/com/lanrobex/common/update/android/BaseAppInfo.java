/*
 * Shared Android part of AppInfo: the JVM default locale, read on each call, and the fixed ANDROID
 * platform, sent to the server as "android".
 */
package com.lanrobex.common.update.android;

import com.lanrobex.common.update.Platform;
import com.lanrobex.common.update.AppInfo;

import java.util.Locale;

public abstract class BaseAppInfo implements AppInfo {

	public BaseAppInfo() {
		super();
	}

	@Override
	public Locale getLocale() {
		return Locale.getDefault();
	}

	@Override
	public Platform getPlatform() {
		return Platform.ANDROID;
	}

}
