package com.lanrobex.office.OOXML;

/**
 * Told of the progress of OOXMLSaxReader.parse.
 */
public interface ProgressListener {
	void onElementStarted();

	void onProgress(long bytesRead, long total);
}
