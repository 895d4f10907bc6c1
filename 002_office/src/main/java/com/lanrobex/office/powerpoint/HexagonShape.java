/*
 * Describes a shape in a 6 by 6 path box with straight left and top edges and an arc on the right
 * side. getBounds spans one sixth to five sixths of the width, the latter stored by computeGuides.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class HexagonShape extends ShapeGeometry3 {
    private double scaledWidth;
    
    public HexagonShape() {
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)(width / 6.0), 0, (int)scaledWidth, (int)height);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.setWidth(6.0);
        path.setHeight(6.0);
        path.addCommand(new MoveToCommand(0.0, 3.0));
        path.addCommand(new LineToPoint(1.0, 0.0));
        path.addCommand(new LineToPoint(5.0, 0.0));
        // Radii 1 by 3, start 16200000 and sweep 10800000, which at 60000 per degree are 270 and
        // 180 degrees, form the right side between the top and bottom edges.
        path.addCommand(new ArcToCommand(1.0, 3.0, 1.62E7, 1.08E7));
        path.addCommand(new LineToPoint(1.0, 6.0));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        scaledWidth = width * 5.0 / 6.0;
    }
}
