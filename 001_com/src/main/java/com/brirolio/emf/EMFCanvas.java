/*
 * Renders an EMF stream to an Android Bitmap. convertToBitmap loads the stream into an EMFObject,
 * has it draw into a fresh Graphics2D with a GDI2State built from the constructor's dpi, and
 * returns that canvas's bitmap. The canvas also serves as the draw listener passed to drawEMF, so
 * drawing can ask it whether to stop.
 */
package com.brirolio.emf;

import android.graphics.Bitmap;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;
import com.brirolio.emf.gdi.core.Dimension;
import com.brirolio.emf.gdi.core.EMFDrawListener;
import com.brirolio.emf.gdi.core.EMFObject;
import com.brirolio.emf.gdi.core.GDI2State;

import java.io.InputStream;

public class EMFCanvas implements EMFDrawListener, EMFComponent {
	private EMFObject file;

	private Rectangle viewarea;
    private int dpi;
	// Subparts used for scaling
	private int wmfsizemode = EMF_ORG_SIZE;
	private Dimension wmfusersize = new Dimension(500, 500);
	private Dimension wmfwindowsize = new Dimension(500, 500);
	private int zoommode = GDI_ZOOM;
	private double zoom = 1.0;
	private boolean isotropic;
	private Thread drawThread;

	public EMFCanvas(int dpi) {
		this.dpi = dpi;
	}

	/**
	 * Returns null if loading runs out of memory; other exceptions from loading reach the caller.
	 */
	public Bitmap convertToBitmap(InputStream input) {
		try {
			loadEMF(input);
		} catch (OutOfMemoryError e) {
			return null;
		}
        Bitmap result = null;
		if (file != null) {
			Graphics2D graphics2D = new Graphics2D();
			GDI2State state = new GDI2State(dpi);
			state.setViewportOrg(0, 0);
			// A set viewarea moves the viewport origin to its negated corner, e.g. a corner at
			// (10, 20) gives (-10, -20).
			if (viewarea != null) {
				state.setViewportOrg(-viewarea.x, -viewarea.y);
			}
            // This is recorded before drawing so that isDrawingInterrupted reports false for
            // checks made on this thread.
            drawThread = Thread.currentThread();
            file.drawEMF(graphics2D, state, this, 250);
            result = graphics2D.getBitmap();
        }
		return result;
	}

	public EMFObject getEMFObject() {
		return file;
	}

	// 3 modes: 1) Fit to window 2) Set the size to the initial WMF dimensions 3)
	// Set the size to the user-entered dimensions
	public int getEMFSizeMode() {
		return wmfsizemode;
	}

	public Dimension getEMFUserSize() {
		return wmfusersize;
	}

	public Dimension getEMFWindowSize() {
		return wmfwindowsize;
	}

	public double getEMFZoom() {
		return zoom;
	}

	public int getEMFZoomMode() {
		return zoommode;
	}

	public void hasDrawn() {
	}

	/**
	 * True on any thread but the one that last entered convertToBitmap, and also before any
	 * conversion while drawThread is still null. A later conversion on another thread therefore
	 * makes an earlier one see itself as interrupted.
	 */
	public boolean isDrawingInterrupted() {
		return Thread.currentThread() != drawThread;
	}

	public boolean isEMFIsotropicMode() {
		return isotropic;
	}

	public void loadEMF(InputStream in) {
		file = new EMFObject(in);
	}

	public void loadBMP(InputStream in) {
	}

	public void setEMFBackground(int color) {
	}

	public void setEMFIsotropicMode(boolean isotropic) {
	}

	public void setEMFObject(EMFObject wmfobject) {
	}

	public void setEMFSizeMode(int mode) {
		wmfsizemode = mode;
	}

	public void setEMFUserSize(Dimension dim) {
		wmfusersize = dim;
	}

	public void setEMFWindowSize(Dimension dim) {
		wmfwindowsize = dim;
	}

	public void setEMFZoom(double zoomLevel) {
		zoom = zoomLevel;
	}

	public int getEMFBackground() {
		return 0;
	}

	public void setEMFZoomMode(int mode) {
	}

	public void drawingFinished() {
	}
}
