/*
 * Sets the viewport origin in device units on the state, which moves where later mapped
 * coordinates land.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetViewportOrg
        extends GDI2Command {

    int x;
    int y;

    public GDI2SetViewportOrg(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setViewportOrg(x, y);

    }
}
