package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2OffsetWindowOrg
        extends GDI2Command {

    int x;
    int y;

    public GDI2OffsetWindowOrg(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        // The offsets are in logical units, like the window origin, and are passed on unmapped.
        int x1 = x;
        int y1 = y;
        state.offsetWindowOrg(x1, y1);

    }

}
