/*
 * Builds a ribbon shape whose top and lower edges bend along parabolas, sized by the inherited
 * width and height and three adjustment values. The constructors only store the adjustments.
 * update clamps them and writes every coordinate into fields, and buildPaths turns those fields
 * into three paths: a filled body, a DarkenLess-filled fold region, and a stroked outline with
 * fold lines. update must run after any change to width or height and before buildPaths, or the
 * paths use stale or zero coordinates.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezToCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EllipseRibbon extends Geometry {
    private double adj1 = 25000.0;
    private double adj2 = 50000.0;
    private double adj3 = 12500.0;
    private double a1;
    private double q1;

    private double x2;
    private double x3;
    private double x4;
    private double x5;
    private double x6;

    private double rh;
    private double minAdj3;
    private double cx1;
    private double cy1;
    private double cx2;
    private double cx4, cy4;
    private double cx5;
    private double cy7;
    private double cy6;
    private double cy3;
    private double y7;

    private double y8;

    private double y2;
    private double y1;
    private double y5;
    private double y6;
    private double y3;

    public EllipseRibbon(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public EllipseRibbon() {
        super();
    }

    /**
     * A key that is present overrides its default and an absent key keeps it. A null map throws
     * NullPointerException at the first get.
     */
    public EllipseRibbon(Map<String, Double> adjMap) {
        this();

        Double adj = adjMap.get("adj1");
        if (adj != null) {
            adj1 = adj;
        }
        adj = adjMap.get("adj2");
        if (adj != null) {
            adj2 = adj;
        }
        adj = adjMap.get("adj3");
        if (adj != null) {
            adj3 = adj;
        }
    }

    @Override
    public void update() {
        // adj1 is held to 0..100000 and adj2 to 25000..75000. adj3 is held to minAdj3..a1, where
        // minAdj3 = max(0, 1.5*a1 - 50000); that bound never exceeds a1, so the range is never
        // empty. For a1 = 80000 the range is 70000..80000.
        a1 = adj1 < 0 ? 0 : (adj1 > 100000.0 ? 100000.0 : adj1);
        double a2b = adj2 < 25000.0 ? 25000.0 : (adj2 > 75000.0 ? 75000.0
            : adj2);
        double a3maxb = (100000.0 - a1) * 1.0 / 2.0;
        minAdj3 = Math.max(0, a1 + 0 - a3maxb);
        double a3b = adj3 < minAdj3 ? minAdj3 : (adj3 > a1 ? a1 : adj3);
        // Example with width 800, height 400 and the defaults: x2 = 200, x3 = 300, x4 = 500, x5 =
        // 600, x6 = 700. These are symmetric about width/2.
        x2 = width * a2b / 200000.0;
        x2 = width / 2.0 + 0 - x2;
        x3 = x2 + width / 8.0 - 0;
        x4 = width + 0 - x3;
        x5 = width + 0 - x2;
        x6 = width + 0 - width / 8.0;
        double dy1 = height * a3b / 100000.0;
        // The top edge follows y = h*(x - x*x/width), which is 0 at both ends and peaks at dy1 at
        // width/2 (here dy1 = 50, h = 0.25). A zero width makes these values infinite or NaN.
        double h = 4 * dy1 / width;
        // q1 holds x3*x3/width (112.5) only long enough to give y1 = 46.875, because it is
        // overwritten below, so this order must stay.
        q1 = x3 * x3 / width;
        y1 = h * (x3 + 0 - q1) / 1.0;
        // cy1 lies on the parabola's tangent at the origin and cx1 is half of x3, so the quadratic
        // from (0,0) to (x3,y1) follows the parabola exactly.
        cx1 = 1.0 * x3 / 2.0;
        cy1 = cx1 * h / 1.0;

        cx2 = width + 0 - cx1;
        q1 = height * a1 / 100000.0;
        double dy2 = q1 + 0 - dy1;
        double x2Sq = x2 * x2 / width;
        double dy3 = h * (x2 + 0 - x2Sq) / 1.0;
        y3 = dy3 + dy2 - 0;
        // cy3 = 2*q1 - y3, so the middle of the arc between (x2,y3) and (x5,y3) reaches q1.
        // Example: q1 = 100, y3 = 87.5, cy3 = 112.5.
        cy3 = dy1 + dy2 - y3 + dy1 - 0 + dy2 - 0;
        // Lower-edge values are the top ones shifted down by rh. Example: rh = 300, so y5 = 337.5,
        // y6 = 387.5, and the notch depth y2 is 171.875.
        rh = height + 0 - q1;
        y2 = (rh + dy1 * 14 / 16) / 2;
        y5 = dy3 + rh - 0;
        y6 = y3 + rh - 0;

        cx4 = x2 * 1.0 / 2.0;
        cy4 = h * cx4 / 1.0;
        cy4 = rh + cy4 - 0;

        cx5 = width + 0 - cx4;
        cy6 = cy3 + rh - 0;

        y7 = y1 + dy2 - 0;
        cy7 = q1 + q1 - y7;
        y8 = height + 0 - dy1;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
        path.addCommand(new LineTo(x2, y3));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy3, x5, y3));
        path.addCommand(new LineTo(x4, y1));
        path.addCommand(new QuadBezToCommand(cx2, cy1, width, 0));
        path.addCommand(new LineTo(x6, y2));
        path.addCommand(new LineTo(width, rh));
        path.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
        path.addCommand(new LineTo(x5, y6));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy6, x2, y6));
        path.addCommand(new LineTo(x2, y5));
        path.addCommand(new QuadBezToCommand(cx4, cy4, 0, rh));
        path.addCommand(new LineTo(width / 8.0, y2));
        path.addCommand(new CloseCommand());
        list.add(path);

        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.DarkenLess);
        path.setStroke(false);
        path.addCommand(new MoveTo(x3, y7));
        path.addCommand(new LineTo(x3, y1));
        path.addCommand(new LineTo(x2, y3));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy3, x5, y3));
        path.addCommand(new LineTo(x4, y1));
        path.addCommand(new LineTo(x4, y7));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy7, x3, y7));
        path.addCommand(new CloseCommand());
        list.add(path);

        // Repeats the body outline, unfilled, then adds four separate MoveTo/LineTo pairs that
        // draw the vertical fold lines.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
        path.addCommand(new LineTo(x2, y3));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy3, x5, y3));
        path.addCommand(new LineTo(x4, y1));
        path.addCommand(new QuadBezToCommand(cx2, cy1, width, 0));
        path.addCommand(new LineTo(x6, y2));
        path.addCommand(new LineTo(width, rh));
        path.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
        path.addCommand(new LineTo(x5, y6));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy6, x2, y6));
        path.addCommand(new LineTo(x2, y5));
        path.addCommand(new QuadBezToCommand(cx4, cy4, 0, rh));
        path.addCommand(new LineTo(width / 8.0, y2));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveTo(x2, y5));
        path.addCommand(new LineTo(x2, y3));
        path.addCommand(new MoveTo(x5, y3));
        path.addCommand(new LineTo(x5, y5));
        path.addCommand(new MoveTo(x3, y1));
        path.addCommand(new LineTo(x3, y7));
        path.addCommand(new MoveTo(x4, y7));
        path.addCommand(new LineTo(x4, y1));
        list.add(path);
        return list;
    }
}
