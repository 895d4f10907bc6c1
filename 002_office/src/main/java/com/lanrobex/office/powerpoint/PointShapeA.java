/*
 * A shape record with type 0x0007 whose points are read by the parent's readVertices.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointShapeA extends ShapeBase {

    public PointShapeA() {
        super(0x0007);
    }

    @Override
    protected Point[] readPoints(StreamReader stream, int recordLength) throws IOException {
        return super.readVertices(stream, recordLength);
    }

}
