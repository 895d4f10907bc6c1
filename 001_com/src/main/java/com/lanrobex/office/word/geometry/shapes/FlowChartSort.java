/*
 * Builds the sort flowchart symbol as three paths on the same 2 by 2 grid, in this order: a filled
 * diamond with no stroke, an unfilled horizontal line, and an unfilled diamond outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartSort extends Geometry {

    private double ir;
    private double ib;


    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();

        CommonPath inner = new CommonPath();
        inner.setExtrusionOk(false);
        inner.setWidth(2d);
        inner.setHeight(2d);
        inner.setStroke(false);
        // The diamond's corners are the midpoints of the box edges: left (0, 1), top (1, 0), right
        // (2, 1) and bottom (1, 2).
        inner.addCommand(new MoveTo(0, 1));
        inner.addCommand(new LineTo(1, 0));
        inner.addCommand(new LineTo(2, 1));
        inner.addCommand(new LineTo(1, 2));
        inner.addCommand(new CloseCommand());
        paths.add(inner);

        CommonPath shape = new CommonPath();
        shape.setExtrusionOk(false);
        shape.setFill(CommonPath.Fill.None);
        shape.setWidth(2d);
        shape.setHeight(2d);
        // The line joins the left and right corners at y = 1, splitting the diamond into an upper
        // and a lower triangle.
        shape.addCommand(new MoveTo(0, 1));
        shape.addCommand(new LineTo(2, 1));
        paths.add(shape);

        CommonPath border = new CommonPath();
        border.setFill(CommonPath.Fill.None);
        border.setWidth(2d);
        border.setHeight(2d);
        border.addCommand(new MoveTo(0, 1));
        border.addCommand(new LineTo(1, 0));
        border.addCommand(new LineTo(2, 1));
        border.addCommand(new LineTo(1, 2));
        border.addCommand(new CloseCommand());
        paths.add(border);

        return paths;
    }

    @Override
    public void update() {
        ir = width * 3.0 / 4.0;
        ib = height * 3.0 / 4.0;
    }
}
