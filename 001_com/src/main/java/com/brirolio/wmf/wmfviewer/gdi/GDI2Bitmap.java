/*
 * Adapts the GDIBitmap decoder to Android by turning its pixels into an ARGB_8888 Bitmap. The
 * constructors forward the stream, an optional load listener and a device-dependent flag to the
 * base class.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Bitmap;

import java.io.IOException;

public class GDI2Bitmap extends GDIBitmap {
    public GDI2Bitmap(BinInputStream stream) throws IOException {
        super(stream, null);
    }

    /**
     * Treats the bitmap as device-independent.
     */
    public GDI2Bitmap(BinInputStream stream, GDI2BitmapLoadListener binfile) throws IOException {
        super(stream, binfile, false);
    }

    public GDI2Bitmap(BinInputStream stream, GDI2BitmapLoadListener binfile, boolean deviceDependent) throws IOException {
        super(stream, binfile, deviceDependent);
    }

    /**
     * Returns null until loading completes. getPixel's array is read row by row with a stride of
     * getWidth, so setPixels needs it to hold at least width times height values.
     */
    public Bitmap getBufferedImage(int color1, int color2) {
        if (!isLoaded())
            return null;
        int pixels[] = getPixel(color1, color2);
        Bitmap bufferedimage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferedimage.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return bufferedimage;
    }
}
