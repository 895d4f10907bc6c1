package com.lanrobex.common.update;

public enum Platform {
	/**
	 * Platform Android.
	 */
	ANDROID("android"),
	/**
	 * Platform iOS.
	 */
	IOS("ios"),
	/**
	 * Platform WebOS.
	 */
	WEBOS("webos");

	/**
	 * @return the platformName
	 */
	public String getPlatformName() {
		return platformName;
	}
	
	/**
	 * This lowercase name is what UpdateClient sends as the "os" request parameter.
	 */
	private String platformName;

	private Platform(String platformName) {
		this.platformName = platformName;
	}
}
