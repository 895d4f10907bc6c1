/*
 * Builds one closed outline: a band of fixed thickness rises from the bottom edge, turns through
 * an outer arc and an inner arc, and ends in a head whose tip touches the right edge.
 * computeGuides clamps the four adjust values against each other and converts them to lengths
 * based on the shorter side. It stores these in fields that getPaths only reads.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadAdjustPathShape extends ShapeGeometry3 {
    private double x1;
    private double y1;
    private double y5;
    private double x4;
    private double maxAdj1;
    private double maxAdj4;
    private double x2;
    private double halfX1;
    private double x9;
    private double y4;
    private double adj4 = 43750.0;
    private double y3;
    private double y2;
    private double x5;
    private double adj3 = 25000.0;
    private double adj2 = 25000.0;
    private double adj1 = 25000.0;

    public QuadAdjustPathShape(double d1, double d2, double d3, double d4) {
        this();
        this.adj1 = d1;
        this.adj2 = d2;
        this.adj3 = d3;
        this.adj4 = d4;
    }

    public QuadAdjustPathShape() {
        super();
    }

    public QuadAdjustPathShape(final Map m) {
        this();
        final Double dadj1 = (Double) m.get("adj1");
        if (dadj1 != null) {
            this.adj1 = dadj1;
        }
        final Double dadj2 = (Double) m.get("adj2");
        if (dadj2 != null) {
            this.adj2 = dadj2;
        }
        final Double dadj3 = (Double) m.get("adj3");
        if (dadj3 != null) {
            this.adj3 = dadj3;
        }
        final Double dadj4 = (Double) m.get("adj4");
        if (dadj4 != null) {
            this.adj4 = dadj4;
        }
    }

    @Override
    public IntRect getTextRect() {
        return new IntRect(0, 0, (int) this.width, (int) this.height);
    }

    @Override
    public List getPaths() {
        final List paths = new ArrayList();
        final PathData result_0 = new PathData();
        {
            result_0.addCommand(new MoveToCommand(0.0, this.height));
            result_0.addCommand(new LineToPoint(0.0, this.y4));
            // The outer turn has radius x4 and the inner turn has radius x2, which is x4 minus the
            // band thickness halfX1, so the two arcs stay one band apart.
            result_0.addCommand(new ArcToCommand(this.x4, this.x4, 10800000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.x5, this.y1));
            result_0.addCommand(new LineToPoint(this.x5, 0.0));
            result_0.addCommand(new LineToPoint(this.width, this.y2));
            result_0.addCommand(new LineToPoint(this.x5, this.y5));
            result_0.addCommand(new LineToPoint(this.x5, this.y3));
            result_0.addCommand(new LineToPoint(this.x9, this.y3));
            result_0.addCommand(new ArcToCommand(this.x2, this.x2, 16200000.0, -5400000.0));
            result_0.addCommand(new LineToPoint(this.halfX1, this.height));
            result_0.addCommand(new CloseCommand());
        }
        paths.add(result_0);
        return paths;
    }

    @Override
    public void computeGuides() {
        double a2;
        if (this.adj2 < 0.0) {
            a2 = 0.0;
        } else if (this.adj2 > 50000.0) {
            a2 = 50000.0;
        } else {
            a2 = this.adj2;
        }
        // adj2 is clamped first because it bounds adj1: the band thickness halfX1 may be at most
        // 2*y2, the full height of the head. That keeps y1 = y2 - halfX1/2 at or above zero and
        // centres the band on the tip.
        this.maxAdj1 = 2.0 * a2 / 1.0;
        double a1 = this.adj1 < 0.0 ? 0.0 : this.adj1 > this.maxAdj1 ? this.maxAdj1 : this.adj1;
        double a3 = this.adj3 < 0.0 ? 0.0 : this.adj3 > 50000.0 ? 50000.0 : this.adj3;
        // For example, width 400, height 200 and the defaults give a shorter side of 200, halfX1
        // 50, y2 50, x1 25, y1 25, headLength 50, x4 87.5, x2 37.5, x9 87.5, x5 350, y3 75, y5 100
        // and y4 112.5.
        this.halfX1 = a1 * Math.min(this.width, this.height) / 100000.0;
        this.y2 = a2 * Math.min(this.width, this.height) / 100000.0;
        this.x1 = this.halfX1 * 1.0 / 2.0;
        this.y1 = this.y2 + 0.0 - this.x1;
        double headLength = Math.min(this.width, this.height) * a3 / 100000.0;
        // maxAdj4 caps the outer radius x4 at the smaller of the width left of the head and the
        // height below y1; with the numbers above that is min(350, 175) * 100000 / 200 = 87500. If
        // either side is zero, the division yields NaN, every comparison with NaN is false, and x4
        // becomes adj4 * 0 = 0.
        this.maxAdj4 = Math.min(this.width + 0.0 - headLength, this.height + 0.0 - this.y1) * 100000.0
                / Math.min(this.width, this.height);
        this.x4 = (this.adj4 < 0.0 ? 0.0 : this.adj4 > this.maxAdj4 ? this.maxAdj4 : this.adj4)
                * Math.min(this.width, this.height) / 100000.0;
        // When the outer radius is smaller than the band thickness, the inner radius is floored at
        // 0 instead of going negative.
        this.x2 = Math.max(this.x4 + 0.0 - this.halfX1, 0.0);
        this.x9 = this.halfX1 + this.x2 - 0.0;
        this.x5 = this.width + 0.0 - headLength;
        this.y3 = this.y1 + this.halfX1 - 0.0;
        this.y5 = this.y3 + this.y1 - 0.0;
        this.y4 = this.y1 + this.x4 - 0.0;
        double y6 = this.y3 + this.x2 - 0.0;
    }
}
