/*
 * Turns a geometry record's points into cubic Bézier segments appended to an Android Path.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class CubicBezierPath extends ShapeGeometry {

    public CubicBezierPath() {
        super(5);
    }

    public CubicBezierPath(int recType) {
        super(recType);
    }

    /**
     * Lets the base class apply its own state first, then appends cubicTo segments to the
     * context's path. Nothing is appended when there are no points or no path.
     */
    @Override
    public void applyTo(DrawingContext context) {
        super.applyTo(context);
        Point[] aDots = getPoints();
        int aCount = getPathCount();
        Path p =  context.getPath();
        if (aDots == null || aDots.length <= 0 ||
            p == null) {
            return;
        }
        // each cubic segment takes two control points and an end point
        for (int pp = 0; pp < aCount && pp + 2 < aDots.length; pp += 3) {
            Point dots = aDots[pp];
            Point dot1 = aDots[pp+1];
            Point dot2 = aDots[pp+2];
            p.cubicTo(dots.x,dots.y,dot1.x,dot1.y,dot2.x,dot2.y);
        }
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        super.readPoints(reader, length);
    }
}
