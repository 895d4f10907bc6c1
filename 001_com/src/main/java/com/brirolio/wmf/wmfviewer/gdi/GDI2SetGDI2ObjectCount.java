/*
 * Passes the drawing's declared object count to the state unchanged; nothing is drawn.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetGDI2ObjectCount
        extends GDI2Command {

    int count;

    public GDI2SetGDI2ObjectCount(int count) {

        this.count = count;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setGDI2ObjectCount(count);

    }

}
