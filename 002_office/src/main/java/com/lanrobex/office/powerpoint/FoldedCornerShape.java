/*
 * Describes one closed path in a 2 by 2 box that runs across the top, into the centre, out to the
 * bottom right, across the bottom and back to the centre, giving two triangles that meet at the
 * middle point. Bounds use the same quarter and three-quarter values as DiamondShape, the latter
 * stored by computeGuides.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class FoldedCornerShape extends ShapeGeometry3 {
    private double scaledWidth;
    private double scaledHeight;
    
    public FoldedCornerShape() {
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
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(2.0, 0.0));
        path.addCommand(new LineToPoint(1.0, 1.0));
        path.addCommand(new LineToPoint(2.0, 2.0));
        path.addCommand(new LineToPoint(0.0, 2.0));
        path.addCommand(new LineToPoint(1.0, 1.0));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        scaledWidth = width * 3.0 / 4.0;
        scaledHeight = height * 3.0 / 4.0;
    }
}
