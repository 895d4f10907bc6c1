/*
 * Draws a rectangle whose bottom edge is a cubic wave, in a 21600 by 21600 space. update converts
 * the two end heights of that wave into the shape's own height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDocument extends Geometry {
    private double y1;
    private double y2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth(21600.0);
        path.setHeight(21600.0);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(21600.0, 0));
        path.addCommand(new LineTo(21600.0, 17322.0));
        // The wave runs from the right side at 17322 to the left side at 20172, with control
        // points at x = 10800.
        path.addCommand(new CubicBezToCommand(10800.0, 17322.0, 10800.0,
            23922.0, 0, 20172.0));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // These are the same fractions as the wave's two ends. Example: height 216 gives y1 =
        // 173.22 and y2 = 201.72.
        y1 = height * 17322.0 / 21600.0;
        y2 = height * 20172.0 / 21600.0;
    }
}
