package com.lanrobex.common.update;

import java.util.Locale;

/**
 * What UpdateClient sends about the installed app.
 */
public interface AppInfo {
	Locale getLocale();

	String getPackageName();

	Platform getPlatform();

	String getOsVersion();

	int getVersionCode();
}
