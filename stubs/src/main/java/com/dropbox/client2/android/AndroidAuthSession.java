/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2.android.AndroidAuthSession): holds the
 * app's keys and the user's access token, and starts the authorisation (AuthActivity). The single
 * letter names are the ones of the SDK build that the app calls.
 */
package com.dropbox.client2.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession extends Session {
	private final AppKeyPair appKeyPair;
	private final AccessType accessType;
	private AccessTokenPair accessTokenPair;

	public AndroidAuthSession(AppKeyPair appKeyPair, AccessType accessType) {
		this.appKeyPair = appKeyPair;
		this.accessType = accessType;
	}

	/** Opens the authorisation screen; its result is picked up by a() and b() on return. */
	public void startAuthentication(Context context) {
		Intent intent = new Intent(context, AuthActivity.class);
		intent.putExtra(AuthActivity.EXTRA_APP_KEY, appKeyPair.key);
		intent.putExtra(AuthActivity.EXTRA_ACCESS_TYPE, accessType.name());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Whether the last authorisation gave a token that b() has not taken yet. */
	public boolean a() {
		return AuthActivity.result != null;
	}

	/** Takes the token of the last authorisation as this session's token. */
	public void b() {
		accessTokenPair = AuthActivity.result;
		AuthActivity.result = null;
	}

	/** The session's access token, or null. */
	public AccessTokenPair d() {
		return accessTokenPair;
	}

	public void setAccessTokenPair(AccessTokenPair accessTokenPair) {
		this.accessTokenPair = accessTokenPair;
	}

	/** Whether the session has a token (with a key and a secret) to send. */
	public boolean g() {
		return accessTokenPair != null && accessTokenPair.key != null
				&& accessTokenPair.secret != null;
	}
}
