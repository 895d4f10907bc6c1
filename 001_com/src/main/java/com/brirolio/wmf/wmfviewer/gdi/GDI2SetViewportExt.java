/*
 * Sets the viewport extents, the device-side size of the coordinate mapping, on the state.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetViewportExt
        extends GDI2Command {

    int x;
    int y;

    public GDI2SetViewportExt(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setViewportExt(this.x, this.y);

    }
}
