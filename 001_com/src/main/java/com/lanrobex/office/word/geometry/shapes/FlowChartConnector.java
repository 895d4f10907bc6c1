/*
 * Draws an ellipse that fills the box, using four arcs. update stores the inset box whose corners
 * lie on that ellipse at 45 degrees.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartConnector extends Geometry {
    private double il;
    private double ir;
    private double it;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        // The path starts at the left middle point. Each arc's start is the previous start plus
        // its sweep of 5400000, wrapped at 21600000, so the four arcs meet end to end.
        path.addCommand(new MoveTo(0, height / 2.0));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 10800000,
            5400000));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 16200000,
            5400000));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 0, 5400000));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 5400000,
            5400000));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double x = width / 2.0;
        double y = height / 2.0;
        double d = 45.0;
        // The point (x + dref, y + dDyc) lies on the ellipse because cos² + sin² = 1. Example with
        // a 200 by 100 box: il ≈ 29.29, ir ≈ 170.71, it ≈ 14.64, ib ≈ 85.36.
        double dref = x * Math.cos(Math.toRadians(d));
        double dDyc = y * Math.sin(Math.toRadians(d));
        il = x + 0.0 - dref;
        ir = dref + x - 0.0;
        it = y + 0.0 - dDyc;
        ib = y + dDyc - 0.0;
    }
}
