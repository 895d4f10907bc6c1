/*
 * Builds a bevelled rectangle as an inner face inset from the box edges, four side faces with
 * lighter or darker fill modes, and an unfilled outline path. The single adjust value sets the
 * bevel depth in 100000ths of the shorter side. computeGuides turns it into the inset and the
 * inner right and bottom edges, which getBounds and getPaths both read, so it has to run before
 * either. The bounds returned are those of the inner face.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BevelShape extends ShapeGeometry3
{
    /**
     * Default depth 12500, one eighth of the shorter side once divided by 100000.
     */
    private double adjust = 12500.0;
    private double inset;
    private double innerRight;
    private double innerBottom;
    
    public BevelShape(double newAdjust) {
        this();
        adjust = newAdjust;
    }
    
    public BevelShape() {
    }
    
    /**
     * Reads only the key "adj"; a missing or null value keeps the default, and a value that is not
     * a Double fails the cast with ClassCastException.
     */
    public BevelShape(Map map) {
        this();
        Double value = (Double)map.get("adj");
        if (value != null) {
            adjust = value.doubleValue();
        }
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)inset, (int)inset, (int)innerRight, (int)innerBottom);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        // Inner face, added first, with no fill mode set and stroke off.
        PathData path = new PathData();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(inset, inset));
        path.addCommand(new LineToPoint(innerRight, inset));
        path.addCommand(new LineToPoint(innerRight, innerBottom));
        path.addCommand(new LineToPoint(inset, innerBottom));
        path.addCommand(new CloseCommand());
        paths.add(path);
        // Top face, between the outer top edge and the inner top edge.
        path = new PathData();
        path.setExtrusionOk(false);
        path.setFill(FillMode.LightenLess);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(width, 0.0));
        path.addCommand(new LineToPoint(innerRight, inset));
        path.addCommand(new LineToPoint(inset, inset));
        path.addCommand(new CloseCommand());
        paths.add(path);
        // Bottom face, the mirror of the top one.
        path = new PathData();
        path.setExtrusionOk(false);
        path.setFill(FillMode.DarkenLess);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(0.0, height));
        path.addCommand(new LineToPoint(inset, innerBottom));
        path.addCommand(new LineToPoint(innerRight, innerBottom));
        path.addCommand(new LineToPoint(width, height));
        path.addCommand(new CloseCommand());
        paths.add(path);
        // Left face, paired with the right face below that uses Darken.
        path = new PathData();
        path.setExtrusionOk(false);
        path.setFill(FillMode.Lighten);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(inset, inset));
        path.addCommand(new LineToPoint(inset, innerBottom));
        path.addCommand(new LineToPoint(0.0, height));
        path.addCommand(new CloseCommand());
        paths.add(path);
        path = new PathData();
        path.setExtrusionOk(false);
        path.setFill(FillMode.Darken);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(width, 0.0));
        path.addCommand(new LineToPoint(width, height));
        path.addCommand(new LineToPoint(innerRight, innerBottom));
        path.addCommand(new LineToPoint(innerRight, inset));
        path.addCommand(new CloseCommand());
        paths.add(path);
        // Outline path with fill None and no stroke setting: the outer box, the inner box, then
        // four open segments from each outer corner to the matching inner corner, each started by
        // its own MoveTo so nothing joins them.
        path = new PathData();
        path.setExtrusionOk(false);
        path.setFill(FillMode.None);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(width, 0.0));
        path.addCommand(new LineToPoint(width, height));
        path.addCommand(new LineToPoint(0.0, height));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(inset, inset));
        path.addCommand(new LineToPoint(innerRight, inset));
        path.addCommand(new LineToPoint(innerRight, innerBottom));
        path.addCommand(new LineToPoint(inset, innerBottom));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToPoint(inset, inset));
        path.addCommand(new MoveToCommand(0.0, height));
        path.addCommand(new LineToPoint(inset, innerBottom));
        path.addCommand(new MoveToCommand(width, 0.0));
        path.addCommand(new LineToPoint(innerRight, inset));
        path.addCommand(new MoveToCommand(width, height));
        path.addCommand(new LineToPoint(innerRight, innerBottom));
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        double clamped;
        // Clamped to 0..50000 so the inset is at most half the shorter side; at 50000 the inner
        // face shrinks to a line or a point rather than turning inside out.
        if (adjust < 0.0) {
            clamped = 0.0;
        } else {
            clamped = adjust > 50000.0 ? 50000.0 : adjust;
        }
        
        // Example: width 200, height 100, adjust 12500 gives inset 12.5, innerRight 187.5 and
        // innerBottom 87.5.
        inset = clamped * Math.min(width, height) / 100000.0;
        innerRight = width + 0.0 - inset;
        innerBottom = height + 0.0 - inset;
    }
}
