/*
 * Callbacks for drawing progress: completion, a drawn notice and an interruption query.
 */
package com.brirolio.emf.gdi.core;

public interface EMFDrawListener {
	public abstract void drawingFinished();

	public abstract boolean isDrawingInterrupted();

	public abstract void hasDrawn();
}
