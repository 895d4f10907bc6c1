/*
 * Builds the punched-card flowchart symbol as one closed path on a 5 by 5 grid, tracing a
 * rectangle with its top-left corner cut off.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPunchedCard extends Geometry {

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        CommonPath shape;
        shape = new CommonPath();
        shape.setWidth(5d);
        shape.setHeight(5d);
        // Going from (0, 1) to (1, 0) makes the diagonal cut, which removes one fifth of the width
        // and one fifth of the height at that corner.
        shape.addCommand(new MoveTo(0, 1));
        shape.addCommand(new LineTo(1, 0));
        shape.addCommand(new LineTo(5, 0));
        shape.addCommand(new LineTo(5, 5));
        shape.addCommand(new LineTo(0, 5));
        shape.addCommand(new CloseCommand());
        paths.add(shape);
        return paths;
    }

    @Override
    public void update() {
    }
}
