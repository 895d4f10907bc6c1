/*
 * Builds the punched-tape flowchart symbol as one closed path on a 20 by 20 grid whose top and
 * bottom edges are waves, each made of two half-ellipse arcs.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPunchedTape extends Geometry {

    private double y2;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        final List<CommonPath> paths = new ArrayList<>();

        CommonPath shape = new CommonPath();
        shape.setWidth(20d);
        shape.setHeight(20d);
        // Each arc has radii 5 by 2 and sweeps 180 degrees, so it spans 10 units. Two arcs with
        // opposite sweep signs cover the 20-unit width as one wave and end at (20, 2).
        shape.addCommand(new MoveTo(0, 2));
        // angles are in 60000ths of a degree
        shape.addCommand(new ArcTo(5, 2,
                1.08E07, -1.08E07));
        shape.addCommand(new ArcTo(5, 2,
                1.08E07, 1.08E07));
        // The right side drops to y = 18. The bottom arcs then start at angle 0, their rightmost
        // point, and run back to x = 0 before the close.
        shape.addCommand(new LineTo(20, 18));
        shape.addCommand(new ArcTo(5, 2,
                0.0, -1.08E07));
        shape.addCommand(new ArcTo(5, 2,
                0.0, 1.08E07));
        shape.addCommand(new CloseCommand());
        paths.add(shape);

        return paths;
    }

    @Override
    public void update() {
        y2 = height * 9.0 / 10.0;
        ib = height * 4.0 / 5.0;
    }
}
