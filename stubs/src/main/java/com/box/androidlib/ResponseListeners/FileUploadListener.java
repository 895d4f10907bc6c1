package com.box.androidlib.ResponseListeners;

import com.box.androidlib.DAO.BoxFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the Box SDK's upload listener (cloud service, not rebuilt).
 */
public interface FileUploadListener {
	void onComplete(BoxFile file, String status);

	void onProgress(long bytesTransferred);

	void onIOException(IOException e);

	void onFileNotFoundException(FileNotFoundException e);

	void onMalformedURLException(MalformedURLException e);
}
