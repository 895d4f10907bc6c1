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

        // The offsets go through the state's x and y mapping before being passed on.
        int x1 = state.getX(x);
        int y1 = state.getY(y);
        state.offsetViewportOrg(x1, y1);

    }
}
