/*
 * Mutable, serializable record of one published release as the update server reports it: display
 * name, numeric version code, whether the update is mandatory, and where to fetch it.
 * UpdateClient.parseResponse fills it, and VersionComparator compares its code with the installed
 * app's code.
 */
package com.lanrobex.common.update;

import java.io.Serializable;
import java.net.URL;

public class PublishProductInfomation implements ProductInfo, Serializable {

	/**
	 * Changing this value stops instances serialized under the current value from being read back.
	 */
	private static final long serialVersionUID = 2330029133939597504L;

	public PublishProductInfomation(String versionName, int versionCode,
			boolean forceUpdate, URL updatePath) {
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.forceUpdate = forceUpdate;
		this.updatePath = updatePath;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public URL getUpdatePath() {
		return updatePath;
	}

	public void setUpdatePath(URL updatePath) {
		this.updatePath = updatePath;
	}

	@Override
	public String toString() {
		return "PublishProductInfomation [versionName=" + versionName
				+ ", versionCode=" + versionCode + ", forceUpdate="
				+ forceUpdate + ", updatePath=" + updatePath + "]";
	}

	private String versionName;
	/**
	 * VersionComparator compares this with a strict greater-than, so a code equal to the installed
	 * one means no update.
	 */
	private int versionCode;

	private boolean forceUpdate;

	private URL updatePath;
}
