package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2OffsetViewportOrg
        extends GDI2Command {

    int x;
    int y;

    public GDI2OffsetViewportOrg(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        // The offsets are in device units, like the viewport origin, and are passed on unmapped.
        int x1 = x;
        int y1 = y;
        state.offsetViewportOrg(x1, y1);

    }
}
