/*
 * Sets the mapping mode on the state, which then governs how later commands convert logical
 * coordinates to device coordinates.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetMapMode
        extends GDI2Command {

    int mapmode;

    public GDI2SetMapMode(int mapmode) {

        this.mapmode = mapmode;
    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setMapMode(mapmode);

    }
}
