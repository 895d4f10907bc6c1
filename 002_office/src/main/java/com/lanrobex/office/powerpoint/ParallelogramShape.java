/*
 * Describes a shape built from HexagonShape's right arc plus a second arc on the left, given as
 * three paths: a filled body with stroke off, a single unfilled arc starting at the bottom right,
 * and an unfilled outline that repeats the body's commands. The body and the single arc turn
 * extrusion off; the outline leaves it at its default. getBounds spans one sixth to two thirds of
 * the width, using the value computeGuides stores.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ParallelogramShape extends ShapeGeometry3 {
    private double scaledWidth;
    
    public ParallelogramShape() {
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)(width / 6.0), 0, (int)scaledWidth, (int)height);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.setExtrusionOk(false);
        path.setWidth(6.0);
        path.setHeight(6.0);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(1.0, 0.0));
        path.addCommand(new LineToPoint(5.0, 0.0));
        path.addCommand(new ArcToCommand(1.0, 3.0, 1.62E7, 1.08E7));
        path.addCommand(new LineToPoint(1.0, 6.0));
        // The left side is a second 1 by 3 arc starting at 5400000, in place of HexagonShape's
        // straight edges.
        path.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 1.08E7));
        path.addCommand(new CloseCommand());
        paths.add(path);
        PathData edgePath = new PathData();
        edgePath.setExtrusionOk(false);
        edgePath.setFill(FillMode.None);
        edgePath.setWidth(6.0);
        edgePath.setHeight(6.0);
        // Fill None and extrusion off; stroke is not switched off here, unlike the body.
        edgePath.addCommand(new MoveToCommand(5.0, 6.0));
        edgePath.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 1.08E7));
        paths.add(edgePath);
        PathData outlinePath = new PathData();
        outlinePath.setFill(FillMode.None);
        outlinePath.setWidth(6.0);
        outlinePath.setHeight(6.0);
        outlinePath.addCommand(new MoveToCommand(1.0, 0.0));
        outlinePath.addCommand(new LineToPoint(5.0, 0.0));
        outlinePath.addCommand(new ArcToCommand(1.0, 3.0, 1.62E7, 1.08E7));
        outlinePath.addCommand(new LineToPoint(1.0, 6.0));
        outlinePath.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 1.08E7));
        outlinePath.addCommand(new CloseCommand());
        paths.add(outlinePath);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        // Example: width 60 gives 40, paired with a left edge of 10 in getBounds.
        scaledWidth = width * 2.0 / 3.0;
    }
}
