/*
 * Callbacks for bitmap load progress: header read, a numbered line, and completion.
 */
package com.brirolio.emf.gdi.core;

public interface GDI2BitmapLoadListener {
	void hasLoadedHeader();

	void hasLoadedLine(int line);

	void loadingFinished();
}
