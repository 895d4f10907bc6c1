/*
 * Sets the window extents and creates the output bitmap sized to them, capped at 320 by 480
 * pixels. Drawings within the cap get a bitmap of exact size and a viewport equal to the window,
 * so one logical unit maps to one pixel.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Bitmap;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetWindowExt
        extends GDI2Command {

    int x;
    int y;

    public GDI2SetWindowExt(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        // Extents may be negative to flip an axis, so the bitmap size uses absolute values.
        int width = Math.abs(x);
        int height = Math.abs(y);

        if ((height > 480) || (width > 320)) {

            // scale down uniformly so the image fits into 320x480
            float k1 = 480f / (float) (height);
            float k2 = 320f / (float) (width);

            // The smaller factor fits both bounds and keeps the aspect ratio; for example 1000x480
            // gives k1=1 and k2=0.32, so the bitmap is 320x153.
            float k = (k1 < k2) ? (k1) : (k2);

            int width2 = (int) ((float) (width) * (float) (k));
            int height2 = (int) ((float) (height) * (float) (k));

            g2.setBitmap(Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888));

            state.setWindowExt(x, y);
            state.setViewportOrg(0, 0);

            // The viewport keeps the signs of x and y, so a negative extent still flips its axis
            // after scaling.
            state.setViewportExt((int) ((float) (x) * (float) (k)), (int) ((float) (y) * (float) (k)));

        } else {

            g2.setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));

            state.setWindowExt(x, y);
            state.setViewportExt(x, y);

        }

    }
}
