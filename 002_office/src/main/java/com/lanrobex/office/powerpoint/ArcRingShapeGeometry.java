/*
 * Outlines a rectangle with rounded corners whose radius is a sixth of the smaller side. getPaths
 * alternates quarter arcs with straight edges, starting on the left edge, and getTextRect returns
 * an inset box; both read fields that only updateGuides sets.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ArcRingShapeGeometry extends ShapeGeometry3 {

    private double y2;
    private double x2;
    private double y1;
    private double radius;
    private double x1;

    @Override
    public IntRect getTextRect() {
        return new IntRect((int) radius,
                (int) radius, (int) x2, (int) x1);
    }

    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();

        path.addCommand(new MoveToCommand(0.0D, Math.min(width, height) / 6.0D));

        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0D,
                Math.min(width, height) / 6.0D, 10800000.0D, 5400000.0D));

        path.addCommand(new LineToPoint(this.y1, 0.0D));

        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0D,
                Math.min(width, height) / 6.0D, 16200000.0D, 5400000.0D));

        path.addCommand(new LineToPoint(width, this.y2));

        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0D,
                Math.min(width, height) / 6.0D, 0.0D, 5400000.0D));

        path.addCommand(new LineToPoint(Math.min(width, height) / 6.0D, height));

        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0D,
                Math.min(width, height) / 6.0D, 5400000.0D, 5400000.0D));

        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void updateGuides() {
        // y1 and y2 are where the top and right straight edges end, one corner radius short of the
        // far side; for 120 by 60 the radius is 10, so y1 = 110 and y2 = 50.
        this.y1 = (width + 0.0D - Math.min(width, height) / 6.0D);
        this.y2 = (height + 0.0D - Math.min(width, height) / 6.0D);

        // The text inset is 0.29289 of the corner radius; for 120 by 60 it is 2.93, giving x2 =
        // 117.07 from the width and x1 = 57.07 from the height.
        this.radius = (Math.min(width, height) / 6.0D * 29289.0D / 100000.0D);
        this.x2 = (width + 0.0D - this.radius);
        this.x1 = (height + 0.0D - this.radius);
    }
}
