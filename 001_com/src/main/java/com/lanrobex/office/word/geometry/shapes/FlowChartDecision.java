/*
 * Draws a diamond, a square turned on its corner, in a fixed 2 by 2 space. update stores points at
 * three quarters of width and height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDecision extends Geometry {
    private double ir;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth((double) 2);
        path.setHeight((double) 2);
        // The diamond's corners are the midpoints of the 2 by 2 box's sides.
        path.addCommand(new MoveTo(0, (double) 1));
        path.addCommand(new LineTo((double) 1, 0));
        path.addCommand(new LineTo((double) 2, (double) 1));
        path.addCommand(new LineTo((double) 1, (double) 2));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // Example: a 200 by 100 box gives ir = 150 and ib = 75.
        ir = width * 3.0 / 4.0;
        ib = height * 3.0 / 4.0;
    }
}
