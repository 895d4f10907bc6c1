/*
 * Draws several polylines as one Path: each Polygon builds its own path through the state's
 * mapping, and all of them are merged. Inside a path bracket the result is appended to g2's path;
 * otherwise it is stroked at once with g2.paint.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Paint;
import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;
import com.brirolio.emf.gdi.core.GDI2PolyPolygon;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2PolyPolyline extends GDI2PolyPolygon {

    public GDI2PolyPolyline(Polygon[] p) {
        super(p);
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        // The fill type follows the state's poly fill mode, and any value other than 2 is treated
        // as even-odd.
        Path generalpath = new Path();

        // 2 = WINDING
        if (core.getPolyFillMode() == 2)
            generalpath.setFillType(Path.FillType.WINDING);
        else
            generalpath.setFillType(Path.FillType.EVEN_ODD);

        Path pathTemp;

        for (int i = 0; i < p.length; i++) {
            pathTemp = p[i].generatePath(core);
            generalpath.addPath(pathTemp);
        }

        Path path = g2.getPath();
        // Inside a path bracket the shapes are appended; otherwise they are stroked now with the
        // pen paint.
        if (path != null) {
            path.addPath(generalpath);
        } else {
            // The STROKE style stays set on g2.paint after this call; it is not restored.
            g2.paint.setStyle(Paint.Style.STROKE);
            g2.canvas.drawPath(generalpath, g2.paint);
        }
    }
}
