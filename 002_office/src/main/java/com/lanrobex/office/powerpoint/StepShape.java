/*
 * Describes an unfilled open stepped line from the top left to the bottom right corner of the box.
 * Three adjust values in 100000ths of a side set where it turns: adjust1 and adjust3 as x
 * positions and adjust2 as the y of the middle run. computeGuides must run before getPaths reads
 * them; getBounds uses the full box.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepShape extends ShapeGeometry3 {
    private double adjust1;
    private double adjust2;
    private double adjust3;
    private double x1;
    private double y1;
    private double x2;
    private double upperMidY;
    private double midX;
    private double lowerMidY;
    
    public StepShape(double newAdjust1, double newAdjust2, double newAdjust3) {
        this();
        adjust1 = newAdjust1;
        adjust2 = newAdjust2;
        adjust3 = newAdjust3;
    }
    
    /**
     * All three default to 50000, half a side.
     */
    public StepShape() {
        adjust1 = 50000.0;
        adjust2 = 50000.0;
        adjust3 = 50000.0;
    }
    
    public StepShape(Map map) {
        this();
        Double value = (Double)map.get("adj1");
        if (value != null) {
            adjust1 = value;
        }
        
        value = (Double)map.get("adj2");
        if (value != null) {
            adjust2 = value;
        }
        
        value = (Double)map.get("adj3");
        if (value != null) {
            adjust3 = value;
        }
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect(0, 0, (int)width, (int)height);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.setFill(FillMode.None);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        // No CloseCommand follows, so the path stays an open polyline.
        path.addCommand(new LineToPoint(x1, 0.0));
        path.addCommand(new LineToPoint(x1, y1));
        path.addCommand(new LineToPoint(x2, y1));
        path.addCommand(new LineToPoint(x2, height));
        path.addCommand(new LineToPoint(width, height));
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        // No clamping here: values below 0 or above 100000 put turn points outside the box.
        // Example: width 200, height 100 with defaults gives x1 100, x2 100, y1 50, so both
        // vertical runs share x 100.
        x1 = width * adjust1 / 100000.0;
        x2 = width * adjust3 / 100000.0;
        midX = (x1 + x2) / 2.0;
        y1 = height * adjust2 / 100000.0;
        double top = 0.0;
        upperMidY = (top + y1) / 2.0;
        lowerMidY = (height + y1) / 2.0;
    }
}
