/*
 * Scales the viewport extents by a ratio per axis, which changes how later logical coordinates map
 * to device pixels; the graphics are not touched.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2ScaleViewportExt
        extends GDI2Command {

    /**
     * Numerator and denominator pairs, one pair for x and one pair for y.
     */
    int xnom;
    int xdenom;
    int ynom;
    int ydenom;

    public GDI2ScaleViewportExt(int xnom, int xdenom, int ynom, int ydenom) {

        this.xnom = xnom;
        this.xdenom = xdenom;
        this.ynom = ynom;
        this.ydenom = ydenom;
    }

    /**
     * The numerators and denominators go to the state unchanged.
     */
    public void paint(Graphics2D g2, GDI2State state) {

        state.scaleViewportExt(xnom, xdenom, ynom, ydenom);
    }
}
