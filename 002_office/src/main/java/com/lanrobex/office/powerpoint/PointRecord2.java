/*
 * Reads a single point from the stream and hands it to the drawing context. The default
 * constructor uses record type 10, and subclasses can pass their own type.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

/**
 * A base class for point related records. Contains a point.
 */
public class PointRecord2 extends RecordAtom {

    protected Point point;

    public PointRecord2() {
        super(10);
    }

    public PointRecord2(int type) {
        super(type);
    }

    @Override
    public void applyTo(DrawingContext renderer) {
        renderer.applyPoint(point);
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        // toString reads point, so it expects readRecord to have run first.
        point = reader.readPoint(false);
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" x: %1$d y: %2$d", point.x, point.y);
    }

}
