/*
 * Draws an ellipse that fills the scaled bounding rectangle. It draws straight onto the canvas
 * with g2.paint, or adds an oval to the path while one is being built.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;
import android.graphics.RectF;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;

class GDI2Ellipse extends GDI2Rectangle {
    public GDI2Ellipse(int x1, int y1, int x2, int y2) {
        super(x1, y1, x2, y2);
    }

    public void paint(Graphics2D g2, GDI2State state) {
        Rectangle r = getScaledRectangle(state);
        Path path = g2.getPath();
        if (path != null) {
            // Any arc direction other than 1 or 2 adds nothing to the path.
            switch (state.getArcDirection()) {
                case 1: // counterclockwise
                    path.addOval(new RectF(r.convertToRect()), Path.Direction.CCW);
                    break;
                case 2: // clockwise
                    path.addOval(new RectF(r.convertToRect()), Path.Direction.CW);
                    break;
            }
        } else {
            g2.canvas.drawOval(new RectF(r.convertToRect()), g2.paint);
        }
    }
}
