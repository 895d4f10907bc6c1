/*
 * Restores saved state by index, then reapplies the parts the canvas holds itself: the clip region
 * and the raster operation mode.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Region;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2RestoreDC
        extends GDI2Command {

    int index;

    public GDI2RestoreDC(int index) {

        this.index = index;
    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.restoreDC(index);
        Region newClip = state.getClipRegion();

        // A null clip leaves the canvas clip unchanged; REPLACE discards the current clip instead
        // of intersecting with it.
        if (newClip != null) {
            g2.canvas.clipRegion(newClip, Region.Op.REPLACE);
        }

        GDI2SetROP2.selectROP2(g2, state.getROP2());
    }
}
