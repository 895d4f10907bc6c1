package com.lanrobex.edit.update;

/**
 * Whether the panel still has to look for an update: once each time the program runs.
 */
public class UpdateUtil {

	private static boolean checked;

	public static synchronized boolean isUpdate() {
		boolean due = !checked;
		checked = true;
		return due;
	}
}
