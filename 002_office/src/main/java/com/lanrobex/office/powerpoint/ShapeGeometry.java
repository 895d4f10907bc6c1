/*
 * Abstract base for records that carry a bounding rectangle and a point list. readPoints and
 * readPointsAlt both read a rect, then an int count, then that many points. They differ only in
 * which reader method decodes the points. Subclasses decide drawing, since applyTo here does
 * nothing.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class ShapeGeometry extends RecordAtom {

    protected Point[] points;
    protected int pathCount;
    protected Rect bounds;

    public ShapeGeometry(int type) {
        super(type);
    }

    public int getPathCount() {
        return pathCount;
    }

    public Point[] getPoints() {
        return points;
    }

    /**
     * The path is added only while clipping is enabled, and it goes into the context's current
     * path, which is created when absent. Otherwise the path is dropped.
     */
    protected void addToPath(DrawingContext context, Path path) {
        if (context.isClipEnabled()) {
            if (context.getCurrentPath() == null) {
                context.setCurrentPath(new Path());
            }
            context.getCurrentPath().addPath(path);
        }
    }

    @Override
    public void applyTo(DrawingContext drawingContext) {
    }

    public void readPoints(StreamReader reader, int length) throws IOException {
        setBounds(reader.readRect());
        // The count must be read before the points, because it sets how many points are read.
        setPathCount(reader.readInt());
        setPoints(reader.readPoints(getPathCount()));
    }

    public void readPointsAlt(StreamReader reader, int length) throws IOException {
        setBounds(reader.readRect());
        setPathCount(reader.readInt());
        setPoints(reader.readPointArray(getPathCount()));
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setPathCount(int count) {
        pathCount = count;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(super.toString());
        // Expects points to be set by a read or by setPoints.
        for (int i = 0; i < points.length; i++) {
            Point pt = points[i];
            builder.append(" p: ").append(i).append(" x ").append(pt.x).append(" y ").append(pt.y);
        }
        return builder.toString();
    }

}
