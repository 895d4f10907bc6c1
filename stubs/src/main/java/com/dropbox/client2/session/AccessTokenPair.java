/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2): the token and secret that the user's
 * authorisation gives the app.
 */
package com.dropbox.client2.session;

public class AccessTokenPair {
	public final String key;
	public final String secret;

	public AccessTokenPair(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
}
