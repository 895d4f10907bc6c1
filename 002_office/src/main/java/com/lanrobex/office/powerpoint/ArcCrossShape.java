/*
 * Describes an ellipse filling the width by height box as one closed path of four arcs, and a
 * rectangle whose corners sit on that ellipse at 45 degrees. computeGuides derives that rectangle
 * from the inherited width and height, and getBounds reads it, so computeGuides has to run first
 * or the bounds stay at 0.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ArcCrossShape extends ShapeGeometry3 {
    private double left;
    private double top;
    private double right;
    private double bottom;
    
    public ArcCrossShape() {
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)left, (int)top, (int)right, (int)bottom);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.addCommand(new MoveToCommand(0.0, height / 2.0));
        // Each arc sweeps 5400000, a quarter turn at the 60000-per-degree scale PieShape converts
        // with, and the starts step 10800000, 16200000, 0, 5400000, so the four quarters return to
        // the left point.
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 1.08E7, 5400000.0));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 1.62E7, 5400000.0));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 0.0, 5400000.0));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 5400000.0, 5400000.0));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        // Example: width 200, height 100 gives dx 70.71 and dy 35.36, so left 29.29, right 170.71,
        // top 14.64, bottom 85.36.
        double angle = Math.toRadians(45.0);
        double dx = width / 2.0 * Math.cos(angle);
        double dy = height / 2.0 * Math.sin(angle);
        left = width / 2.0 + 0.0 - dx;
        right = dx + width / 2.0 - 0.0;
        top = height / 2.0 + 0.0 - dy;
        bottom = height / 2.0 + dy - 0.0;
    }
}
