/*
 * Builds the summing-junction flowchart symbol in three paths: a filled ellipse that fills the
 * box, an X across it, and the ellipse outline drawn again without fill. The ellipse reads width
 * and height directly. The X's end points come from il, ir, it and ib, which update computes, so
 * update must run before buildPaths.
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

public class FlowChartSummingJunction extends Geometry {

    private double il;
    private double ir;
    private double it;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        double x0, y0;

        CommonPath shape = new CommonPath();
        shape.setExtrusionOk(false);
        shape.setStroke(false);
        // The assignments inside the call store the ellipse's leftmost point in x0 and y0, so the
        // border path can start from the same place.
        shape.addCommand(new MoveTo((x0 = 0), y0 = height / 2d));
        // angles are in 60000ths of a degree: 180 and 90 degrees
        double up = 1.08E07;
        double down = 5.4E06;
        // Four quarter arcs with radii width / 2 and height / 2 start at 180, 270, 0 and 90
        // degrees. Each sweeps 90 degrees, so together they close the ellipse back at its left
        // point.
        shape.addCommand(new ArcTo(width / 2d, height / 2d, up, down));
        shape.addCommand(new ArcTo(width / 2d, height / 2d, up + down, down));
        shape.addCommand(new ArcTo(width / 2d, height / 2d, 0d, down));
        shape.addCommand(new ArcTo(width / 2d, height / 2d, down, down));
        shape.addCommand(new CloseCommand());
        paths.add(shape);

        CommonPath decoration = new CommonPath();
        decoration.setExtrusionOk(false);
        decoration.setFill(CommonPath.Fill.None);
        decoration.addCommand(new MoveTo(il, it));
        decoration.addCommand(new LineTo(ir, ib));
        decoration.addCommand(new MoveTo(ir, it));
        decoration.addCommand(new LineTo(il, ib));
        paths.add(decoration);

        CommonPath border = new CommonPath();
        border.setFill(CommonPath.Fill.None);
        border.addCommand(new MoveTo(x0, y0));
        border.addCommand(new ArcTo(width / 2d, height / 2d, up, down));
        border.addCommand(new ArcTo(width / 2d, height / 2d, up + down, down));
        border.addCommand(new ArcTo(width / 2d, height / 2d, 0d, down));
        border.addCommand(new ArcTo(width / 2d, height / 2d, down, down));
        border.addCommand(new CloseCommand());
        paths.add(border);

        return paths;
    }

    @Override
    public void update() {
        // Scaling the radii by cos 45 and sin 45 gives the ellipse point at 45 degrees, so each
        // arm of the X ends on the outline. For width 100, dx is about 35.36, il about 14.64 and
        // ir about 85.36.
        double dx = width / 2d * Math.cos(Math.toRadians(45));
        il = width / 2d + 0 - dx;
        ir = dx + width / 2d - 0;
        double dy = height / 2d * Math.sin(Math.toRadians(45));
        it = height / 2d + 0 - dy;
        ib = height / 2d + dy - 0;
    }
}
