/*
 * A shape record with type 0x0008 whose points are read through readVertices.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointShapeB extends ShapeBase {

    public PointShapeB() {
        super(0x0008);
    }

    /**
     * Lets a subclass reuse this point reading under another record type.
     */
    protected PointShapeB(int type) {
        super(type);
    }

    @Override
    protected Point[] readPoints(StreamReader stream, int recordLength) throws IOException {
        return super.readVertices(stream, recordLength);
    }

}
