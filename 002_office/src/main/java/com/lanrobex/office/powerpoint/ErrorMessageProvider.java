/*
 * Maps numeric resource ids to fixed English error strings and never reads the stored context. Ids
 * 102 and 103 share a message, and any unknown id gives an empty string.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

public class ErrorMessageProvider implements ResourceLookup {

	private Context context;

	public ErrorMessageProvider(Context context) {
		this.context = context;
	}

	@Override
	public String getString(int resourceId) {
		String res;
		switch (resourceId) {
		case 101:
			res = "File not exist.";
			break;
		case 102:
			res = "Fail to open file.";
			break;
		case 103:
			res = "Fail to open file.";
			break;
		default:
			res = "";
			break;
		}
		return res;
	}
}
