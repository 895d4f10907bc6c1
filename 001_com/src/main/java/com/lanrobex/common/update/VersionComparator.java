/*
 * Reports an update only for a strictly higher published code: 5 against 5 gives false.
 */
package com.lanrobex.common.update;

public class VersionComparator implements UpdateComparator {

	public static VersionComparator create() {
		return new VersionComparator();
	}

	@Override
	public boolean isUpdateAvailable(PublishProductInfomation infomation,
			AppInfo info) {
		return infomation.getVersionCode() > info.getVersionCode();
	}
}
