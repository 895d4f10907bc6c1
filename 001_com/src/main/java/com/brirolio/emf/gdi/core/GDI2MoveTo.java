/*
 * Moves the pen to the mapped point: into the active path when one exists, otherwise into the
 * state's current position.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;

class GDI2MoveTo extends GDI2Command {
    int x, y;

    public GDI2MoveTo(int x1, int y1) {
        x = x1;
        y = y1;
    }

    public void paint(Graphics2D g2, GDI2State state) {
        Path path = g2.getPath();
        if (path != null) {
            path.moveTo(state.getX(x), state.getY(y));
        } else
            state.moveTo(state.getX(x), state.getY(y));
    }
}
