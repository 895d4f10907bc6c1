/*
 * Shared constants: an extra key name and a directory path under /sdcard named by TARGET.
 */
package com.lanrobex.office.chm.util;

public class Constants {
	public static final String EXTRA_CHMFILENAME = "CHMFILENAME";
	
	public final static String TARGET = "1c64a796b1fd4fdce639c96d80833a13";
	public static final String TARGET_DIR = "/sdcard/" + TARGET + "/";
}
