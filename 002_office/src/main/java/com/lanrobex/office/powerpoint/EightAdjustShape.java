/*
 * Builds a shape from two paths: a closed rectangle over the full width and height, and an
 * unfilled open polyline through four points. Each adjust value is a share of 100000. Odd-numbered
 * values scale the height to a y, and even-numbered values scale the width to an x. computeGuides
 * turns the adjust values into the point fields, and getPaths only reads those fields, so
 * computeGuides must run after the size is known and before the paths are requested.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EightAdjustShape extends ShapeGeometry3 {
    private double y1;
    private double x1;
    private double y2;
    private double x2;
    private double y3;
    private double x3;
    private double y4;
    private double x4;
    /**
     * These defaults are not clamped, so the points can fall outside the bounds: with width 200
     * and height 100 they give (-16.666, 18.75), (-33.334, 18.75), (-33.334, 100) and (-16.666,
     * 112.963).
     */
    private double adj8 = -8333.0;
    private double adj7 = 112963.0;
    private double adj6 = -16667.0;
    private double adj5 = 100000.0;
    private double adj4 = -16667.0;
    private double adj3 = 18750.0;
    private double adj2 = -8333.0;
    private double adj1 = 18750.0;

    /**
     * The arguments map in order to adj1 through adj8, so they alternate between a y share and an
     * x share for each of the four points.
     */
    public EightAdjustShape(double d1, double d2, double d3, double d4, double d5, double d6, double d7, double d8) {
        this();
        this.adj1 = d1;
        this.adj2 = d2;
        this.adj3 = d3;
        this.adj4 = d4;
        this.adj5 = d5;
        this.adj6 = d6;
        this.adj7 = d7;
        this.adj8 = d8;
    }

    public EightAdjustShape() {
        super();
    }

    /**
     * A missing key keeps its default; a present value that is not a Double fails the cast with a
     * ClassCastException.
     */
    public EightAdjustShape(final Map m) {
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
        final Double dadj5 = (Double) m.get("adj5");
        if (dadj5 != null) {
            this.adj5 = dadj5;
        }
        final Double dadj6 = (Double) m.get("adj6");
        if (dadj6 != null) {
            this.adj6 = dadj6;
        }
        final Double dadj7 = (Double) m.get("adj7");
        if (dadj7 != null) {
            this.adj7 = dadj7;
        }
        final Double dadj8 = (Double) m.get("adj8");
        if (dadj8 != null) {
            this.adj8 = dadj8;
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
            result_0.setExtrusionOk(false);
            result_0.addCommand(new MoveToCommand(0.0, 0.0));
            result_0.addCommand(new LineToPoint(this.width, 0.0));
            result_0.addCommand(new LineToPoint(this.width, this.height));
            result_0.addCommand(new LineToPoint(0.0, this.height));
            result_0.addCommand(new CloseCommand());
        }
        paths.add(result_0);
        final PathData result_1 = new PathData();
        {
            result_1.setExtrusionOk(false);
            // The second path has no fill, so the four points draw as an open line rather than an
            // area.
            result_1.setFill(FillMode.None);
            result_1.addCommand(new MoveToCommand(this.x1, this.y1));
            result_1.addCommand(new LineToPoint(this.x2, this.y2));
            result_1.addCommand(new LineToPoint(this.x3, this.y3));
            result_1.addCommand(new LineToPoint(this.x4, this.y4));
        }
        paths.add(result_1);
        return paths;
    }

    @Override
    public void computeGuides() {
        // Nothing limits the shares, so an adjust above 100000 or below 0 puts its point beyond an
        // edge: adj7 of 112963 places y4 about 13% of the height below the bottom.
        this.y1 = this.height * this.adj1 / 100000.0;
        this.x1 = this.width * this.adj2 / 100000.0;
        this.y2 = this.height * this.adj3 / 100000.0;
        this.x2 = this.width * this.adj4 / 100000.0;
        this.y3 = this.height * this.adj5 / 100000.0;
        this.x3 = this.width * this.adj6 / 100000.0;
        this.y4 = this.height * this.adj7 / 100000.0;
        this.x4 = this.width * this.adj8 / 100000.0;
    }
}
