/*
 * Builds the terminator flowchart symbol as one closed path on a 21600 by 21600 grid: a bar with
 * straight top and bottom edges and half-ellipse ends.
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

public class FlowChartTerminator extends Geometry {

    private double il;
    private double ir;
    private double it;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        CommonPath shape = new CommonPath();
        shape.setWidth(21600d);
        shape.setHeight(21600d);
        // The straight edges run from x = 3475 to 18125, which is 21600 minus 3475. An end arc
        // with horizontal radius 3475 therefore reaches exactly to the box side.
        shape.addCommand(new MoveTo(3475, 0));
        shape.addCommand(new LineTo(18125, 0));
        // angles are in 60000ths of a degree
        shape.addCommand(new ArcTo(3475, 10800,
                1.62E07, 1.08E07));
        // The vertical radius 10800 is half of 21600, so each 180-degree end arc spans the full
        // height between the two edges.
        shape.addCommand(new LineTo(3475, 21600));
        shape.addCommand(new ArcTo(3475, 10800,
                5.4E06, 1.08E07));
        shape.addCommand(new CloseCommand());
        paths.add(shape);
        return paths;
    }

    @Override
    public void update() {
        il = width * 1018.0 / 21600.0;
        ir = width * 20582.0 / 21600.0;
        it = height * 3163.0 / 21600.0;
        ib = height * 18437.0 / 21600.0;
    }
}
