/*
 * Builds the same ribbon as EllipseRibbon, but upside down: each y value is first computed as a
 * raw offset from the top, then stored as height minus that offset. update must run after width or
 * height change and before buildPaths, which reads only the stored fields. buildPaths returns
 * three paths: a filled body, a DarkenLess-filled fold region, and an unfilled outline followed by
 * four fold lines.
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

public class EllipseRibbon2 extends Geometry {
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
    private double dy1;
    private double cx1;
    private double cy1;
    private double cx2;
    private double cx4, cy4;
    private double cx5;
    private double cy7;
    private double cy6;
    private double cy3;
    private double y7;

    private double y2;
    private double y1;
    private double y5;
    private double y6;
    private double y3;

    public EllipseRibbon2(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public EllipseRibbon2() {
        super();
    }

    /**
     * Keys "adj1", "adj2" and "adj3" override the defaults when present. A null map throws
     * NullPointerException.
     */
    public EllipseRibbon2(Map<String, Double> adjMap) {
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
        // The clamping matches EllipseRibbon: a1 is in 0..100000, a2b in 25000..75000, and a3b in
        // minAdj3..a1, a range that is never empty.
        a1 = adj1 < 0 ? 0 : (adj1 > 100000.0 ? 100000.0 : adj1);
        double a2b = adj2 < 25000.0 ? 25000.0 : (adj2 > 75000.0 ? 75000.0
            : adj2);
        double a3maxb = (100000.0 - a1) * 1.0 / 2.0;
        minAdj3 = Math.max(0, a1 + 0 - a3maxb);
        double a3b = adj3 < minAdj3 ? minAdj3 : (adj3 > a1 ? a1 : adj3);
        x2 = width * a2b / 200000.0;
        x2 = width / 2.0 + 0 - x2;
        x3 = x2 + width / 8.0 - 0;
        x4 = width + 0 - x3;
        x5 = width + 0 - x2;
        x6 = width + 0 - width / 8.0;
        dy1 = height * a3b / 100000.0;
        double h = 4 * dy1 / width;
        // This q1 feeds only y1Raw and is replaced below by the a1 share of height, so the order
        // matters.
        q1 = x3 * x3 / width;
        // values are computed top-down and then mirrored against the height
        double y1Raw = h * (x3 + 0 - q1) / 1.0;
        // Example with width 800 and height 400: y1Raw = 46.875, so y1 = 353.125, and cy1 = 400 -
        // 37.5 = 362.5.
        y1 = height + 0 - y1Raw;

        cx1 = 1.0 * x3 / 2.0;
        double cy1Raw = cx1 * h / 1.0;
        cy1 = height + 0 - cy1Raw;
        cx2 = width + 0 - cx1;
        q1 = height * a1 / 100000.0;
        double dy2 = q1 + 0 - dy1;
        double x2Sq = x2 * x2 / width;
        double dy3 = h * (x2 + 0 - x2Sq) / 1.0;
        double y3Raw = dy3 + dy2 - 0;
        // cy3Raw = 2*q1 - y3Raw, so the centre arc's midpoint reaches q1 before mirroring.
        // Example: y3 = 312.5 and cy3 = 287.5, whose midpoint is 300 = height - q1.
        double cy3Raw = dy1 + dy2 - y3Raw + dy1 - 0 + dy2 - 0;
        cy3 = height + 0 - cy3Raw;
        y3 = height + 0 - y3Raw;
        // rh itself is kept unmirrored. buildPaths uses q1 for the end points' y, which works
        // because height - rh equals q1.
        rh = height + 0 - q1;
        double y2Raw = (rh + dy1 * 14 / 16) / 2;
        y2 = height + 0 - y2Raw;
        double y5Raw = dy3 + rh - 0;
        y5 = height + 0 - y5Raw;
        // y6Raw = rh + y3Raw, as y6 is in EllipseRibbon. Example: y5 = 62.5 and y6 = 12.5.
        double y6Raw = rh + y3Raw - 0;
        y6 = height + 0 - y6Raw;

        cx4 = x2 * 1.0 / 2.0;
        // cy4 follows the same tangent rule as cy1, shifted by rh and then mirrored. Example: 400
        // - 325 = 75.
        double cy4Raw = h * cx4 / 1.0;
        cy4Raw = rh + cy4Raw - 0;
        cy4 = height + 0 - cy4Raw;
        cx5 = width + 0 - cx4;
        double cy6Raw = rh + cy3Raw - 0;
        cy6 = height + 0 - cy6Raw;
        double y7Raw = y1Raw + dy2 - 0;
        y7 = height + 0 - y7Raw;
        // cy7Raw = 2*q1 - y7Raw, so the fold arc between (x3,y7) and (x4,y7) peaks at the same
        // height as the centre arc. Example: y7 = 303.125, cy7 = 296.875.
        double cy7Raw = q1 + q1 - y7Raw;
        cy7 = height + 0 - cy7Raw;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        // The body starts at the bottom-left corner and runs along the lower edge first.
        path.addCommand(new MoveTo(0, height));
        path.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
        path.addCommand(new LineTo(x2, y3));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy3, x5, y3));
        path.addCommand(new LineTo(x4, y1));
        path.addCommand(new QuadBezToCommand(cx2, cy1, width, height));
        path.addCommand(new LineTo(x6, y2));
        path.addCommand(new LineTo(width, q1));
        path.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
        path.addCommand(new LineTo(x5, y6));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy6, x2, y6));
        path.addCommand(new LineTo(x2, y5));
        path.addCommand(new QuadBezToCommand(cx4, cy4, 0, q1));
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

        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        // The outline goes round in the opposite direction from the body: up the left notch first,
        // then back along the curved edge to (0, height).
        path.addCommand(new MoveTo(0, height));
        path.addCommand(new LineTo(width / 8.0, y2));
        path.addCommand(new LineTo(0, q1));
        path.addCommand(new QuadBezToCommand(cx4, cy4, x2, y5));
        path.addCommand(new LineTo(x2, y6));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy6, x5, y6));
        path.addCommand(new LineTo(x5, y5));
        path.addCommand(new QuadBezToCommand(cx5, cy4, width, q1));
        path.addCommand(new LineTo(x6, y2));
        path.addCommand(new LineTo(width, height));
        path.addCommand(new QuadBezToCommand(cx2, cy1, x4, y1));
        path.addCommand(new LineTo(x5, y3));
        path.addCommand(new QuadBezToCommand(width / 2.0, cy3, x2, y3));
        path.addCommand(new LineTo(x3, y1));
        path.addCommand(new QuadBezToCommand(cx1, cy1, 0, height));
        path.addCommand(new CloseCommand());
        // Four unjoined segments draw the fold lines at x2, x5, x3 and x4.
        path.addCommand(new MoveTo(x2, y3));
        path.addCommand(new LineTo(x2, y5));
        path.addCommand(new MoveTo(x5, y5));
        path.addCommand(new LineTo(x5, y3));

        path.addCommand(new MoveTo(x3, y7));
        path.addCommand(new LineTo(x3, y1));
        path.addCommand(new MoveTo(x4, y1));
        path.addCommand(new LineTo(x4, y7));

        list.add(path);

        return list;
    }
}
