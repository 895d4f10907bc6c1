/*
 * Removes clipping by setting both the state's clip region and the graphics clip to null.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SelectClipRgn
        extends GDI2Command {

    int index;

    public GDI2SelectClipRgn(int index) {

        this.index = index;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setClipRegion(null);
        g2.setClip(null);
    }
}
