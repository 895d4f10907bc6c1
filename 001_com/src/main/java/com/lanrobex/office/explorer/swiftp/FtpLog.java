package com.lanrobex.office.explorer.swiftp;

import android.util.Log;

/**
 * A log under one tag; the level is one of android.util.Log's.
 */
public class FtpLog {
	private final String tag;

	public FtpLog(String tag) {
		this.tag = tag;
	}

	public void log(int level, String message) {
		Log.println(level, tag, message);
	}
}
