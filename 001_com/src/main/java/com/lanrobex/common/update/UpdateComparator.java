package com.lanrobex.common.update;

/**
 * Decides whether a published version is an update for the installed app.
 */
public interface UpdateComparator {
	boolean isUpdateAvailable(PublishProductInfomation infomation, AppInfo info);
}
