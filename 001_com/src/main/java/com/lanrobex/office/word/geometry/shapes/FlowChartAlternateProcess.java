/*
 * Draws a rectangle with rounded corners whose radius is one sixth of the smaller of width and
 * height. update stores the straight-edge end points and inset values. buildPaths reads x2 and y2
 * and works out the radius itself, so update must run first.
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

public class FlowChartAlternateProcess extends Geometry {
    private double x2;
    private double y2;
    private double il;
    private double ir;
    private double ib;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();

        // Every arc passes the radius r twice and a sweep of 5400000. The third argument steps
        // 10800000, 16200000, 0, 5400000: each is the previous one plus 5400000, wrapped at
        // 21600000. CloseCommand draws the left edge.
        path.addCommand(new MoveTo(0, Math.min(width, height) / 6.0));
        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0,
            Math.min(width, height) / 6.0, 10800000, 5400000));
        path.addCommand(new LineTo(x2, 0));
        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0,
            Math.min(width, height) / 6.0, 16200000, 5400000));
        path.addCommand(new LineTo(width, y2));
        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0,
            Math.min(width, height) / 6.0, 0, 5400000));
        path.addCommand(new LineTo(Math.min(width, height) / 6.0, height));
        path.addCommand(new ArcToCommand(Math.min(width, height) / 6.0,
            Math.min(width, height) / 6.0, 5400000, 5400000));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // Example with a 600 by 300 box: r = 50, x2 = 550, y2 = 250, il ≈ 14.64, ir ≈ 585.36, ib ≈
        // 285.36.
        x2 = width + 0.0 - (Math.min(width, height) / 6.0);
        y2 = height + 0.0 - (Math.min(width, height) / 6.0);
        il = Math.min(width, height) / 6.0 * 29289.0 / 100000.0;
        ir = width + 0.0 - il;
        ib = height + 0.0 - il;
    }
}
