/*
 * Draws a shape with a straight left side and a rounded right side. update stores edge points
 * taken from the 45 degree point on the ellipse whose radii are width/2 and height/2.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDelay extends Geometry {
    private double ir;
    private double it;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.addCommand(new MoveTo(0, (double) 0));
        path.addCommand(new LineTo(width / 2.0, 0));
        // This one arc has the same radii as FlowChartConnector's quarter arcs but twice the
        // sweep, so it alone forms the right side.
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 16200000,
            10800000));
        path.addCommand(new LineTo(0, height));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double x = width / 2.0;
        double y = height / 2.0;
        double d = 45.0;
        // Example with a 200 by 100 box: ir ≈ 170.71, it ≈ 14.64, ib ≈ 85.36.
        double dref = x * Math.cos(Math.toRadians(d));
        double dDyc = y * Math.sin(Math.toRadians(d));
        ir = dref + x - 0.0;
        it = y + 0.0 - dDyc;
        ib = y + dDyc - 0.0;
    }
}
