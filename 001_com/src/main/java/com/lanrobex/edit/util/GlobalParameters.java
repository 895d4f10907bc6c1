/*
 * Holds the screen orientation that OfficeFileChooser requests when created; it is portrait by
 * default.
 */
package com.lanrobex.edit.util;

import android.content.pm.ActivityInfo;

public abstract class GlobalParameters {
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
