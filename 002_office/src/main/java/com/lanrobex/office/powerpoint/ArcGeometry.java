/*
 * Holds an arc's bounding rectangle with its start and end points. It turns the two points into a
 * start angle and a sweep, both in degrees, for drawing. setGeometry replaces all three values in
 * place.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;
import android.graphics.RectF;

public abstract class ArcGeometry extends RecordAtom {
    protected RectF rect;
    protected Point startPoint;
    protected Point endPoint;

    protected ArcGeometry(int type, RectF rect, Point startPoint,
            Point endPoint) {
        super(type);

        this.rect = rect;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Takes each point's polar angle with atan2 from the origin, not from the rect's centre. The
     * start angle is the reference angle plus π, and the sweep is the other angle minus the
     * reference. Example: start (1,0), end (0,1), flip type not 2: the reference is end (angle
     * π/2) and the other angle is 0, so the result is {270, -90}.
     */
    protected float[] computeAngles(DrawingContext dc) {
        float[] result = new float[2];
        int aX, aY;
        int bX, bY;
        // Flip type 2 swaps which point is the reference, which changes the start angle and
        // reverses the sign of the sweep.
        if (2 != dc.getFlipType()) {
            aX = endPoint.x;
            aY = endPoint.y;
            bX = startPoint.x;
            bY = startPoint.y;
        } else {
            aX = startPoint.x;
            aY = startPoint.y;
            bX = endPoint.x;
            bY = endPoint.y;
        }

        float aAngle = (float) Math.atan2(aY, aX);
        float bAngle = (float) Math.atan2(bY, bX);

        result[0] = (float) Math.toDegrees(aAngle + Math.PI);
        result[1] = (float) Math.toDegrees(bAngle - aAngle);

        return result;
    }

    public void setGeometry(RectF rect, Point stPt, Point enPt) {
        this.rect = rect;
        this.startPoint = stPt;
        this.endPoint = enPt;
    }
}
