/*
 * Draws a triangle with its apex at the top centre, in a fixed 2 by 2 space. update stores x2 at
 * three quarters of width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartExtract extends Geometry {
    private double x2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth((double) 2);
        path.setHeight((double) 2);
        path.addCommand(new MoveTo(0, (double) 2));
        path.addCommand(new LineTo((double) 1, 0));
        path.addCommand(new LineTo((double) 2, (double) 2));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // Example: width 400 gives x2 = 300.
        x2 = width * 3.0 / 4.0;
    }
}
