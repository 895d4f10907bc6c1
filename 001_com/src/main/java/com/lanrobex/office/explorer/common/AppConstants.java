/*
 * Builds the app's storage paths as static strings, each chained from the one above starting at
 * the external storage root. It also holds constants saying where the installation package info
 * file is found: remotely, as a raw resource and by file name.
 */
package com.lanrobex.office.explorer.common;

import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.c.sort.FileHelper;

public class AppConstants {
	// external storage root
	public static final String rootDir = FileHelper.getExternalStoragePath();

	// <root>/BriroLio
	public static final String oliveDir = rootDir + "/" + "BriroLio";

	// <root>/BriroLio/OliveTestFile
	public static final String testFileDir = oliveDir + "/" + "OliveTestFile";

	/**
	 * Olive APK相关
	 */
	public static class AppInfoConstants {

		// 服务器上OliveOffice的安装包信息文件地址
		public static final String appInfoUrl = "http://cloud.example/apk/app_info.xml";

		// 安装包信息文件的Raw资源ID
		public static final int appInfoResId = ExplorerResources.RawRes.app_info;
		public static final String appInfoAltText = null;

		// appInfoIds[i] -- appInfoNames[i]
		public static final int[] appInfoIds = new int[] {};
		public static final String[] appInfoNames = new String[] {};

		// 服务器上OliveOffice的安装包信息文件名
		public static String appInfoFileName = "app_info.xml";
	}

}
