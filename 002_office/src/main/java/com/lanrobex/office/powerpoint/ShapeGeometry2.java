/*
 * Computes a twelve-vertex closed outline and its text rectangle from the inherited width and
 * height and two parameters, adj (clamped to 0..50000) and hf (a scale in 1/100000 units).
 * computePoints fills the x and y fields, and getPaths and getTextRect only read them, so it must
 * run first, or every point stays at 0. The Map constructor overrides either default when a Double
 * is present under "adj" or "hf".
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShapeGeometry2 extends ShapeGeometry3 {
    /**
     * Defaults; with these and a 100 by 100 box, computePoints yields x1 0, x2 33.3, x3 66.7, x4
     * 100, x5 83.3, x6 16.7, y1 25, y2 75 and y3 75.
     */
    private double adj = 28868.0;
    private double hf = 115470.0;
    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double x5;
    private double x6;
    private double y1;
    private double y2;
    private double y3;
    private double y4;

    public ShapeGeometry2(final double adj, final double hf) {
        this();
        this.adj = adj;
        this.hf = hf;
    }

    public ShapeGeometry2() {
    }

    public ShapeGeometry2(final Map map) {
        this();
        // Any value present under this key must be a Double, or the cast throws
        // ClassCastException.
        Double adj = (Double) map.get("adj");
        if (adj != null) {
            this.adj = adj;
        }
        Double hf = (Double) map.get("hf");
        if (hf != null) {
            this.hf = hf;
        }
    }

    @Override
    public IntRect getTextRect() {
        // Cast to int truncates, so the 100 by 100 example gives the rectangle (16, 25, 83, 75).
        return new IntRect((int) this.x6, (int) this.y1, (int) this.x5,
                (int) this.y2);
    }

    @Override
    public List getPaths() {
        final List ret = new ArrayList();
        final PathData p = new PathData();
        // height / 2.0 / 2.0 is a quarter of the height; vertices run clockwise from (x1, h/4),
        // with the outermost points at the top and bottom centre and at x5 and x6 on the mid line.
        p.addCommand(new MoveToCommand(this.x1, this.height / 2.0 / 2.0));
        p.addCommand(new LineToPoint(this.x2, this.y1));
        p.addCommand(new LineToPoint(this.width / 2.0, 0.0));
        p.addCommand(new LineToPoint(this.x3, this.y1));
        p.addCommand(new LineToPoint(this.x4, this.height / 2.0 / 2.0));
        p.addCommand(new LineToPoint(this.x5, this.height / 2.0));
        p.addCommand(new LineToPoint(this.x4, this.y3));
        p.addCommand(new LineToPoint(this.x3, this.y2));
        p.addCommand(new LineToPoint(this.width / 2.0, this.height));
        p.addCommand(new LineToPoint(this.x2, this.y2));
        p.addCommand(new LineToPoint(this.x1, this.y3));
        p.addCommand(new LineToPoint(this.x6, this.height / 2.0));
        p.addCommand(new CloseCommand());
        ret.add(p);
        return ret;
    }

    @Override
    public void computePoints() {
        double _adj;
        // adj is clamped to 0..50000 before use, so 60000 behaves as 50000.
        if (this.adj < 0.0) {
            _adj = 0.0;
        } else if (this.adj > 50000.0) {
            _adj = 50000.0;
        } else {
            _adj = this.adj;
        }
        // Half the width scaled by hf; width 100 with hf 115470 gives 57.735.
        final double _hf = this.width / 2.0 * this.hf / 100000.0;
        final double a = 0.0;
        // The 30-degree cosine brings that to 57.735 * 0.866 = 50, so x1 and x4 meet the box edges
        // at 0 and 100.
        final double dx = _hf * Math.cos(Math.toRadians(30.0));
        this.x1 = this.width / 2.0 + a - dx;
        this.x4 = dx + this.width / 2.0 - 0.0;
        this.y3 = this.height / 2.0 + this.height / 2.0 / 2.0 - 0.0;
        // Both are scaled by adj / 50000: with adj 28868 they come to 33.33 and 28.87 for a 100 by
        // 100 box.
        final double _hfAdj = _hf * _adj / 50000.0;
        final double _hAdj = this.height / 2.0 * _adj / 50000.0;

        final double x = 1.0 * _hfAdj / 2.0;
        this.x6 = a + this.width / 2.0 - _hfAdj;
        this.x2 = a + this.width / 2.0 - x;
        this.x3 = x + this.width / 2.0 - 0.0;
        this.x5 = _hfAdj + this.width / 2.0 - 0.0;
        // 28.87 * sin 60 gives 25, so y1 = 25 and y2 = 75 in the example.
        final double dy = _hAdj * Math.sin(Math.toRadians(60.0));
        this.y1 = this.height / 2.0 + 0.0 - dy;
        this.y2 = dy + this.height / 2.0 - 0.0;
        this.y4 = this.height / 2.0 + 0.0 - _hAdj;
    }
}
