/*
 * Draws two triangles that meet at a shared centre point, in a 2 by 2 coordinate space. update
 * separately stores points at three quarters of width and height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartCollate extends Geometry {
    private double ir;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        // Coordinates are given in this fixed 2 by 2 space, not in the shape's own width and
        // height.
        path.setWidth((double) 2);
        path.setHeight((double) 2);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo((double) 2, 0));
        // The single path passes through (1,1) twice, once for the upper triangle and once for the
        // lower.
        path.addCommand(new LineTo((double) 1, (double) 1));
        path.addCommand(new LineTo((double) 2, (double) 2));
        path.addCommand(new LineTo(0, (double) 2));
        path.addCommand(new LineTo((double) 1, (double) 1));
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
