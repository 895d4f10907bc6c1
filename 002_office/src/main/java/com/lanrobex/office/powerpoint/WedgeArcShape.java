/*
 * Describes a closed shape: a top edge to the middle, an arc with radii half the width and height,
 * starting at 16200000 and sweeping 10800000, then a line to the bottom left corner. computeGuides
 * places the bounds at the 45 degree points of that ellipse; e.g. width 200, height 100 gives
 * apexX 170.71, upperY 14.64 and lowerY 85.36.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class WedgeArcShape extends ShapeGeometry3 {
    private double upperY;
    private double lowerY;
    private double apexX;
    
    public WedgeArcShape() {
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect(0, (int)upperY, (int)apexX, (int)lowerY);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(width / 2.0, 0.0));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 1.62E7, 1.08E7));
        path.addCommand(new LineToPoint(0.0, height));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        double angle = Math.toRadians(45.0);
        double dy = height / 2.0 * Math.sin(angle);
        double dx = width / 2.0 * Math.cos(angle);
        apexX = dx + width / 2.0 - 0.0;
        upperY = height / 2.0 + 0.0 - dy;
        lowerY = height / 2.0 + dy - 0.0;
    }
}
