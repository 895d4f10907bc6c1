/*
 * Stand-in for the Box Android library (com.box.androidlib.ResponseListeners.FileUploadListener):
 * told, on the main thread, of an upload's progress and outcome.
 */
package com.box.androidlib.ResponseListeners;

import com.box.androidlib.DAO.BoxFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface FileUploadListener {
	void onProgress(long bytesSent);

	/** status is "upload_ok", "upload_cancelled" or the server's error status. */
	void onComplete(BoxFile file, String status);

	void onIOException(IOException e);

	void onFileNotFoundException(FileNotFoundException e);

	void onMalformedURLException(MalformedURLException e);
}
