/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2): told how many bytes of a transfer
 * have been moved.
 */
package com.dropbox.client2;

public abstract class ProgressListener {
	public abstract void onProgress(long bytes, long total);
}
