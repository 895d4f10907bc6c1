/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2): a failed call to the server.
 */
package com.dropbox.client2.exception;

public class DropboxException extends Exception {
	public DropboxException(String message) {
		super(message);
	}

	public DropboxException(Throwable cause) {
		super(cause);
	}
}
