/*
 * Shared string constants: an intent extra key and two fixed storage root paths.
 */
package com.lanrobex.edit.mht;

public interface MhtConstants {
	String EXTRA_MHTFILENAME = "MHTFILENAME";
	String TEMP_ROOT = "/sdcard/tmp1/";
	String APP_ROOT = "/data/data/com.olive.office/";
}
