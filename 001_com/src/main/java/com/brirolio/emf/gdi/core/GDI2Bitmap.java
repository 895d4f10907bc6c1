/*
 * Turns a stream-loaded GDIBitmap into an Android ARGB_8888 Bitmap, passing the given text and
 * background colours to getPixel.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Bitmap;

import java.io.IOException;

public class GDI2Bitmap extends GDIBitmap {
	public GDI2Bitmap(BinInputStream in) throws IOException {
		super(in, null);
	}

	public GDI2Bitmap(BinInputStream in, GDI2BitmapLoadListener listener) throws IOException {
		super(in, listener, false);
	}

	public GDI2Bitmap(BinInputStream in, GDI2BitmapLoadListener listener, boolean isPattern) throws IOException {
		super(in, listener, isPattern);
	}

	public Bitmap getBufferedImage(int text, int bk) {
		Bitmap bi;

		// Returns null until isLoaded reports true.
		if (!isLoaded())
			bi = null;
		else {
			int[] pixel = getPixel(text, bk);

			bi = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

			// The stride equals the width, so getPixel must supply at least width × height
			// entries, row by row.
			bi.setPixels(pixel, 0, getWidth(), 0, 0, getWidth(), getHeight());
		}
		return bi;
	}
}
