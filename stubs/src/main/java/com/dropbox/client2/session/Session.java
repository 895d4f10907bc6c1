/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2): the account types an app asks for.
 */
package com.dropbox.client2.session;

public class Session {
	public enum AccessType {
		DROPBOX, APP_FOLDER
	}
}
