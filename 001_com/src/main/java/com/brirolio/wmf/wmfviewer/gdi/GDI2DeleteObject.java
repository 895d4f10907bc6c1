/*
 * Replays an object-deletion record, asking the state to delete the object at the stored index
 * when painted.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2DeleteObject extends GDI2Command {
    int index;

    public GDI2DeleteObject(int index) {
        this.index = index;
    }

    @Override
    public void paint(Graphics2D graphics2d, GDI2State gdi2state) {
        gdi2state.deleteObject(index);
    }
}
