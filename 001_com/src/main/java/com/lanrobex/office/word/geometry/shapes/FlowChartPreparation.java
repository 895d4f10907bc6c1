/*
 * Builds the preparation flowchart symbol as one closed hexagon on a 10 by 10 grid, using only
 * fixed coordinates.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPreparation extends Geometry {

    private double x2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        CommonPath shape = new CommonPath();
        shape.setWidth(10d);
        shape.setHeight(10d);
        // The left and right tips sit at half height. The top and bottom edges run from x = 2 to x
        // = 8, which is one fifth to four fifths of the width.
        shape.addCommand(new MoveTo(0, 5));
        shape.addCommand(new LineTo(2, 0));
        shape.addCommand(new LineTo(8, 0));
        shape.addCommand(new LineTo(10, 5));
        shape.addCommand(new LineTo(8, 10));
        shape.addCommand(new LineTo(2, 10));
        shape.addCommand(new CloseCommand());
        paths.add(shape);
        return paths;
    }

    @Override
    public void update() {
        x2 = width * 4.0 / 5.0;
    }
}
