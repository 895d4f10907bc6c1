/*
 * Builds a predefined-process flowchart symbol as three paths, returned in this order: a filled
 * unit square with no stroke, two vertical lines with no fill, and an unfilled unit-square
 * outline. Each path sets its own coordinate grid through setWidth and setHeight, so the three can
 * use different units for the same box.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPredefinedProcess extends Geometry {

    private double x2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();

        CommonPath inner = new CommonPath();
        inner.setExtrusionOk(false);
        inner.setWidth(1d);
        inner.setHeight(1d);
        inner.setStroke(false);
        inner.addCommand(new MoveTo(0, 0));
        inner.addCommand(new LineTo(1, 0));
        inner.addCommand(new LineTo(1, 1));
        inner.addCommand(new LineTo(0, 1));
        inner.addCommand(new CloseCommand());
        paths.add(inner);

        CommonPath shape = new CommonPath();
        shape.setExtrusionOk(false);
        shape.setFill(CommonPath.Fill.None);
        // On this 8-unit grid, the lines at x = 1 and x = 7 sit at one eighth and seven eighths of
        // the width and run the full height.
        shape.setWidth(8d);
        shape.setHeight(8d);
        shape.addCommand(new MoveTo(1, 0));
        shape.addCommand(new LineTo(1, 8));

        shape.addCommand(new MoveTo(7, 0));
        shape.addCommand(new LineTo(7, 8));
        paths.add(shape);

        CommonPath border = new CommonPath();
        border.setFill(CommonPath.Fill.None);
        border.setWidth(1d);
        border.setHeight(1d);
        border.addCommand(new MoveTo(0, 0));
        border.addCommand(new LineTo(1, 0));
        border.addCommand(new LineTo(1, 1));
        border.addCommand(new LineTo(0, 1));
        border.addCommand(new CloseCommand());
        paths.add(border);

        return paths;
    }

    @Override
    public void update() {
        x2 = width * 7.0 / 8.0;
    }
}
