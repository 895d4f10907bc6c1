/*
 * Parses a string into a Uri and returns null for null input.
 */
package com.lanrobex.util;

import android.net.Uri;

public class UriParser {

	public static Uri parseUri(String uriStr) {
		Uri uri = null;
		if(uriStr!=null){
			uri = Uri.parse(uriStr);
		}
		return uri;
	}

}
