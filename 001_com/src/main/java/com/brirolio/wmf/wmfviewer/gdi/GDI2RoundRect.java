/*
 * Fills a rounded rectangle with the brush, using the scaled bounds inherited from the rectangle
 * command.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.RectF;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;

class GDI2RoundRect
        extends GDI2Rectangle {

    int arcwidth;
    int archeight;

    public GDI2RoundRect(int left, int top, int right, int bottom, int arcwidth, int archeight) {
        super(left, top, right, bottom);
        this.arcwidth = arcwidth;
        this.archeight = archeight;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State state) {

        Rectangle r = getScaledRectangle(state);

        // Converts x, y, width and height into left, top, right and bottom.
        RectF r2d = new RectF(r.x, r.y, (r.x + r.width), (r.y + r.height));

        // The arc sizes are full ellipse dimensions, so halving them gives the corner radii; a
        // mapped width of 20 gives radius 10.
        g2.canvas.drawRoundRect(r2d, state.getWidth(arcwidth) / 2f, state.getHeight(archeight) / 2f, g2.brush);

    }
}
