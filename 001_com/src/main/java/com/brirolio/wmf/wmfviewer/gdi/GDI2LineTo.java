/*
 * Draws a line from the state's current position to a mapped point with the line paint, then moves
 * the current position there so that successive line commands chain.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Point;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2LineTo
        extends GDI2Command {

    int x;
    int y;

    public GDI2LineTo(int x, int y) {

        this.x = x;
        this.y = y;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        Point p = state.getCurrentPosition();
        g2.canvas.drawLine(p.x, p.y, state.getX(x), state.getY(y), g2.paint);
        state.moveTo(state.getX(x), state.getY(y));
    }
}
