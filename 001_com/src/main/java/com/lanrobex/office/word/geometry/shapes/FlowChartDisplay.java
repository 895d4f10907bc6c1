/*
 * Draws a shape with a pointed left end, straight top and bottom, and a curved right end, in a 6
 * by 6 space. update stores x2 in the shape's own units.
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

public class FlowChartDisplay extends Geometry {
    private double x2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth((double) 6);
        path.setHeight((double) 6);
        path.addCommand(new MoveTo(0, 3.0));
        path.addCommand(new LineTo((double) 1, 0));
        path.addCommand(new LineTo((double) 5, 0));
        // The arc starts at (5,0), with radii 1 and 3 and a sweep of 10800000. The following
        // LineTo and CloseCommand return to the left point (0,3).
        path.addCommand(new ArcToCommand((double) 1, 3.0, 16200000, 10800000));
        path.addCommand(new LineTo((double) 1, (double) 6));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // x2 is the same 5/6 fraction of width that the arc's start x is of the 6-unit path width.
        // Example: width 600 gives 500.
        x2 = width * 5.0 / 6.0;
    }
}
