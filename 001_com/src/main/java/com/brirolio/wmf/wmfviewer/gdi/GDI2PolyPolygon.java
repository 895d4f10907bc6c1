/*
 * Fills several polygons as one combined path with the brush paint, so overlaps and holes follow
 * the state's fill rule.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Path;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Polygon;

class GDI2PolyPolygon
        extends com.brirolio.wmf.wmfviewer.gdi.GDI2Command {

    Polygon[] p;

    public GDI2PolyPolygon(Polygon[] polygons) {

        this.p = polygons;
    }

    public void paint(Graphics2D g2, GDI2State state) {

        Path generalpath = new Path();

        // poly fill mode 2 is WINDING
        if (state.getPolyFillMode() == 2) {

            generalpath.setFillType(Path.FillType.WINDING);
        } else {
            // Every mode value other than 2 uses EVEN_ODD.
            generalpath.setFillType(Path.FillType.EVEN_ODD);
        }

        // Each polygon is mapped to device coordinates by generatePath and appended; under
        // EVEN_ODD a polygon nested inside another stays unfilled.
        for (int i = 0; i < p.length; i++) {
            Path pathTemp = p[i].generatePath(state);
            generalpath.addPath(pathTemp);
        }

        g2.canvas.drawPath(generalpath, g2.brush);

    }
}
