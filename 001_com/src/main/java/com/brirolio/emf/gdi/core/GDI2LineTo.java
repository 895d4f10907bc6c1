/*
 * Draws a line from the current position to the mapped point, or extends the active path to it.
 * Only direct drawing moves the current position.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;
import android.graphics.Point;

import com.brirolio.emf.awt.Graphics2D;

class GDI2LineTo extends GDI2Command {
    int x, y;

    public GDI2LineTo(int x1, int y1) {
        x = x1;
        y = y1;
    }

    public void paint(Graphics2D g2, GDI2State state) {
        Point currentPosition = state.getCurrentPosition();
        Path path = g2.getPath();
        if (path != null) {
            path.lineTo(state.getX(x), state.getY(y));
        } else {
            g2.canvas.drawLine(currentPosition.x, currentPosition.y,
                    state.getX(x), state.getY(y), g2.paint);
            // The next LineTo starts from here.
            state.moveTo(state.getX(x), state.getY(y));
        }
    }
}
