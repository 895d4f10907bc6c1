/*
 * Builds an arc shape whose rectangle and end points come from a record and draws it as one path
 * arc.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.IOException;

public class ArcShape4 extends ArcGeometry {

    public ArcShape4() {
        super(45, null, null, null);
    }

    protected ArcShape4(int type, RectF rect, Point start, Point end) {
        super(type, rect, start, end);
    }

    @Override
    public void applyTo(DrawingContext graphics) {
        final float[] angles = computeAngles(graphics);
        final Path path = new Path();
        // addArc reads angles[0] as the start and angles[1] as the sweep, both in degrees.
        path.addArc(rect, angles[0], angles[1]);
        graphics.drawPath(path);
    }

    @Override
    public void readRecord(StreamReader in, int recordId) throws IOException {
        setGeometry(new RectF(in.readRectB()), in.readPointB(), in.readPointB());
    }

}
