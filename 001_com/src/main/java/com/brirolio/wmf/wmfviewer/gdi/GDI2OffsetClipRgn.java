/*
 * Shifts the current clip rectangle by a logical offset converted to device units, then intersects
 * the canvas clip with the shifted rectangle.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Rect;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2OffsetClipRgn
        extends GDI2Command {

    int x;
    int y;

    public GDI2OffsetClipRgn(int x, int y) {

        this.x = x;
        this.y = y;
    }

    public void paint(Graphics2D g2, GDI2State state) {

        Rect r = g2.getClip();

        if (r != null) {
            // Subtracting the mapped origin leaves only the scaled distance; for example
            // getX(5)=60 and getX(0)=50 give a shift of 10.
            int xx = state.getX(x) - state.getX(0);
            int yy = state.getY(y) - state.getY(0);
            r = new Rect(r.left + xx, r.top + yy, r.right + xx, r.bottom + yy);
            g2.canvas.clipRect(r);
        }
    }
}
