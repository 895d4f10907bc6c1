package com.box.androidlib;

import com.box.androidlib.ResponseListeners.FileUploadListener;
import com.box.androidlib.Utils.Cancelable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Box SDK's Box client (cloud service, not rebuilt). There is no Box server
 * here, so an upload ends with an IOException reported to the listener.
 */
public class Box {
	private final String apiKey;

	private Box(String apiKey) {
		this.apiKey = apiKey;
	}

	public static Box getInstance(String apiKey) {
		return new Box(apiKey);
	}

	public Cancelable upload(String authToken, String action, InputStream file, String fileName, long destinationId,
			FileUploadListener listener) {
		listener.onIOException(new IOException("Box (" + apiKey + ") is not available"));
		return new Cancelable() {
			public boolean cancel() {
				return false;
			}
		};
	}
}
