/*
 * Describes a diamond through the midpoints of the four box sides, drawn in a 2 by 2 path box.
 * computeGuides stores three quarters of width and height, and getBounds pairs them with one
 * quarter, so it must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class DiamondShape extends ShapeGeometry3 {
    private double scaledWidth;
    private double scaledHeight;
    
    public DiamondShape() {
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)(width / 4.0), (int)(height / 4.0), (int)scaledWidth, (int)scaledHeight);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.setWidth(2.0);
        path.setHeight(2.0);
        path.addCommand(new MoveToCommand(0.0, 1.0));
        path.addCommand(new LineToPoint(1.0, 0.0));
        path.addCommand(new LineToPoint(2.0, 1.0));
        path.addCommand(new LineToPoint(1.0, 2.0));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        // Example: width 100, height 40 gives 75 and 30, paired with 25 and 10 in getBounds.
        scaledWidth = width * 3.0 / 4.0;
        scaledHeight = height * 3.0 / 4.0;
    }
}
