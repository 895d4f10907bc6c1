/*
 * Moves the state's current position to a point mapped to device coordinates, without drawing; the
 * next line command starts from it.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2MoveTo
        extends GDI2Command {

    int x;
    int y;

    public GDI2MoveTo(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.moveTo(state.getX(x), state.getY(y));

    }
}
