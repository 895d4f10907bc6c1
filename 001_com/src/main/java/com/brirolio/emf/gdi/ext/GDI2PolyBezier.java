/*
 * Turns a point list into cubic Bézier segments in device coordinates. The first point is the
 * start, and each later group of three points gives two control points and an end point. Inside a
 * path bracket the segments are appended to g2's path; otherwise a new path is built and passed to
 * g2.drawPath.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;
import com.brirolio.emf.gdi.core.GDI2Polygon;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2PolyBezier extends GDI2Polygon {


    public GDI2PolyBezier(Rect bounds, Polygon p) {
        super(bounds, p);
    }

    /**
     * This constructor leaves the bounds null.
     */
    public GDI2PolyBezier(int[] xpoints, int[] ypoints, int npoints) {
        this(null, new Polygon(xpoints, ypoints, npoints));
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Point[] points = p.toPointArray();
        // An empty polygon draws nothing; with fewer than four points only the moveTo is made.
        if (points.length == 0)
            return;
        Path path1 = g2.getPath();
        Path path;

        float x0, y0, x1, y1, x2, y2, x3, y3;
        if (path1 != null) {
            path = path1;
            x0 = core.getX(points[0].x);
            y0 = core.getY(points[0].y);
            path.moveTo(x0, y0);
            // The loop advances by 3 per curve: two inner ++i plus the for step. With 7 points,
            // curves come from points 1-3 and 4-6. With 6 points, i+2 < 6 fails at i = 4, so
            // points 4 and 5 are dropped. Inside a bracket the moveTo starts a new contour.
            for (int i = 1; i + 2 < points.length; ++i) {
                x1 = core.getX(points[i].x);
                y1 = core.getY(points[i].y);
                ++i;
                x2 = core.getX(points[i].x);
                y2 = core.getY(points[i].y);
                ++i;
                x3 = core.getX(points[i].x);
                y3 = core.getY(points[i].y);

                path.cubicTo(x1, y1, x2, y2, x3, y3);
            }
        } else {
            path = new Path();
            x0 = core.getX(points[0].x);
            y0 = core.getY(points[0].y);
            path.moveTo(x0, y0);
            for (int i = 1; i + 2 < points.length; ++i) {
                x1 = core.getX(points[i].x);
                y1 = core.getY(points[i].y);
                ++i;
                x2 = core.getX(points[i].x);
                y2 = core.getY(points[i].y);
                ++i;
                x3 = core.getX(points[i].x);
                y3 = core.getY(points[i].y);

                path.cubicTo(x1, y1, x2, y2, x3, y3);
            }
            g2.drawPath(path);
        }
    }
}
