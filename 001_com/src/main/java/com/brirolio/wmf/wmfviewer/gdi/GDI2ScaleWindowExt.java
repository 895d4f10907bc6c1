/*
 * Scales the window extents by a numerator and denominator per axis, changing the logical side of
 * the coordinate mapping for later commands.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Canvas;

class GDI2ScaleWindowExt
        extends GDI2Command {

    int xnom;
    int xdenom;
    int ynom;
    int ydenom;

    public GDI2ScaleWindowExt(int xnom, int xdenom, int ynom, int ydenom) {

        this.xnom = xnom;
        this.xdenom = xdenom;
        this.ynom = ynom;
        this.ydenom = ydenom;
    }

    /**
     * Only the state changes; nothing is drawn on the canvas.
     */
    public void paint(Canvas g2, GDI2State state) {

        state.scaleWindowExt(xnom, xdenom, ynom, ydenom);

    }
}
