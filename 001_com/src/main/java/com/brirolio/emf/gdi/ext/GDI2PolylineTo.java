/*
 * Draws a polyline that begins at the state's current position. A path is started there and the
 * polygon's own path is added after it. The result is either appended to the open path bracket or
 * stroked at once with g2.paint in whatever style it has.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;
import android.graphics.Point;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;
import com.brirolio.emf.gdi.core.GDI2Polyline;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2PolylineTo extends GDI2Polyline {

    public GDI2PolylineTo(int[] xpoints, int[] ypoints, int npoints) {
        super(xpoints, ypoints, npoints);
    }

    public GDI2PolylineTo(Polygon poly) {
        super(poly);
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Point pos = core.getCurrentPosition();
        Path path = g2.getPath();
        if (path != null) {
            Path path1 = new Path();
            Path path2 = p.generatePath(core);
            // The current position is used unmapped, while generatePath maps the polygon's points.
            path1.moveTo(pos.x, pos.y);
            path1.addPath(path2);
            path.addPath(path1);
        } else {
            Path path1 = new Path();
            Path path2 = p.generatePath(core);
            path1.moveTo(pos.x, pos.y);
            path1.addPath(path2);
            g2.canvas.drawPath(path1, g2.paint);
        }
    }

}
