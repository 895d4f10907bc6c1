/*
 * Stand-in for the Dropbox Android SDK's authorisation screen (sign-in service, not rebuilt). It
 * takes the token from the redirect address it is given (oauth_token, oauth_token_secret), or asks
 * the stand-in server (setting "dropbox.server") to authorise the app, keeps the token for
 * AndroidAuthSession, and closes.
 */
package com.dropbox.client2.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.session.AccessTokenPair;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthActivity extends Activity {
	static final String EXTRA_APP_KEY = "app_key";
	static final String EXTRA_ACCESS_TYPE = "access_type";

	/** The token of the last authorisation, until a session takes it. */
	static AccessTokenPair result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		try {
			if (data == null || data.getQueryParameter("oauth_token") == null) {
				HttpURLConnection connection = DropboxAPI.connect("POST", "/oauth/access_token",
						"app_key=" + Uri.encode(getIntent().getStringExtra(EXTRA_APP_KEY))
								+ "&access_type=" + getIntent().getStringExtra(EXTRA_ACCESS_TYPE), null);
				data = Uri.parse("?" + DropboxAPI.readText(connection));
			}
			result = new AccessTokenPair(data.getQueryParameter("oauth_token"),
					data.getQueryParameter("oauth_token_secret"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish();
	}
}
