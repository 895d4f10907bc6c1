/*
 * Fills one polygon with the brush paint under the state's fill rule; the point-array constructor
 * wraps the arrays in a Polygon first.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Path;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Polygon;

class GDI2Polygon extends GDI2Command {

    Polygon p;

    public GDI2Polygon(Polygon polygon) {

        this.p = polygon;
    }

    public GDI2Polygon(int[] xpoints, int[] ypoints, int npoints) {

        this.p = new Polygon(xpoints, ypoints, npoints);
    }

    public void paint(Graphics2D g2, GDI2State state) {

        g2.brush.getColor();

        // generatePath applies the state's logical-to-device mapping to every point.
        Path gp = p.generatePath(state);

        // Mode 2 selects WINDING and every other value selects EVEN_ODD, as in the multi-polygon
        // command.
        if (state.getPolyFillMode() == 2) {
            gp.setFillType(Path.FillType.WINDING);
            System.out.println("WINDING");
        } else {
            gp.setFillType(Path.FillType.EVEN_ODD);
            System.out.println("EVEN_ODD");
        }

        System.out.println("");

        // Filling uses the brush paint, so its color and style come from the brush most recently
        // applied to the graphics.
        g2.canvas.drawPath(gp, g2.brush);

        System.out.println();
    }
}
