/*
 * Works like GDI2PolyBezier but has no explicit start point: each group of three points is one
 * cubic curve. Three points give one curve, and five points give one curve with the last two
 * ignored.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2PolyBezierTo extends GDI2PolyBezier {


    public GDI2PolyBezierTo(int[] xpoints, int[] ypoints, int npoints) {
        super(xpoints, ypoints, npoints);
    }

    public GDI2PolyBezierTo(Rect bounds, Polygon p) {
        super(bounds, p);
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Point[] points = p.toPointArray();
        Path path = g2.getPath();
        float x1, y1, x2, y2, x3, y3;
        // Inside a bracket no moveTo is issued, so the first curve continues from the path's last
        // point.
        if (path != null) {
            core.getCurrentPosition();
            for (int i = 0; i + 2 < points.length; ++i) {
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
            // Outside a bracket the curves start at the current position, used without getX/getY
            // mapping, and the finished path goes to g2.drawPath.
            Point current = core.getCurrentPosition();
            path.moveTo(current.x, current.y);
            for (int i = 0; i + 2 < points.length; ++i) {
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
