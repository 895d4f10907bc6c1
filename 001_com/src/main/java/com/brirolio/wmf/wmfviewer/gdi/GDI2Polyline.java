/*
 * Outlines a point chain with the line paint instead of filling it with the brush, reusing the
 * polygon's storage and path generation.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Polygon;

class GDI2Polyline extends GDI2Polygon {

    public GDI2Polyline(Polygon polygon) {

        super(polygon);
    }

    public GDI2Polyline(int[] xpoints, int[] ypoints, int npoints) {

        super(xpoints, ypoints, npoints);
    }

    @Override
    public void paint(Graphics2D g2, GDI2State state) {

        Path gp = p.generatePath(state);

        // STROKE is set on the shared paint and stays set after this call, so later users of that
        // paint also stroke.
        g2.paint.setStyle(Paint.Style.STROKE);

        if (state.getPolyFillMode() == 2) {
            gp.setFillType(Path.FillType.WINDING);
        } else {
            gp.setFillType(Path.FillType.EVEN_ODD);
        }

        // postTranslate(0, 0) leaves the matrix as identity, so pathNew has the same coordinates
        // as gp.
        Matrix mt = new Matrix();
        mt.postTranslate(0, 0);
        Path pathNew = new Path();
        gp.transform(mt, pathNew);
        g2.canvas.drawPath(pathNew, g2.paint);

        g2.paint.getColor();

    }
}
