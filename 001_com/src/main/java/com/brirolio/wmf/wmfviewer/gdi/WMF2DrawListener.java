/*
 * Callbacks that report drawing progress and completion and poll for interruption.
 */
package com.brirolio.wmf.wmfviewer.gdi;

public abstract interface WMF2DrawListener {

	public abstract void drawingFinished();
	public abstract boolean isDrawingInterrupted();
	public abstract void hasDrawn();
	
}
