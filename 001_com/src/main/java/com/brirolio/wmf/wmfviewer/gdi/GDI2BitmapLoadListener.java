/*
 * Callbacks for bitmap loading progress: header read, line y loaded, and loading finished.
 */
package com.brirolio.wmf.wmfviewer.gdi;

public interface GDI2BitmapLoadListener {
    public abstract void hasLoadedHeader();

    public abstract void hasLoadedLine(int y);

    public abstract void loadingFinished();
}
