/*
 * Draws a closed rectangle over the full bounds plus one unfilled straight segment whose two end
 * points are fractions of the width and height. computeGuides scales the four adjust values, read
 * as 100000ths of the size, into the end-point fields that getPaths reads, so it has to run once
 * the size is set and before the paths are built.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourAdjustFrameShape extends ShapeGeometry3 {
    private double y1;
    private double y2;
    private double x2;
    /**
     * These defaults put the segment partly outside the bounds: with width 200 and height 100 it
     * runs from (-16.666, 18.75) to (-76.666, 112.5).
     */
    private double adj4 = -38333.0;
    private double adj3 = 112500.0;
    private double x1;
    private double adj2 = -8333.0;
    private double adj1 = 18750.0;

    public FourAdjustFrameShape(double d1, double d2, double d3, double d4) {
        this();
        this.adj1 = d1;
        this.adj2 = d2;
        this.adj3 = d3;
        this.adj4 = d4;
    }

    public FourAdjustFrameShape() {
        super();
    }

    /**
     * Keys absent from the map leave the defaults in place; a value that is not a Double throws a
     * ClassCastException.
     */
    public FourAdjustFrameShape(final Map m) {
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
            result_1.setFill(FillMode.None);
            result_1.addCommand(new MoveToCommand(this.x1, this.y1));
            result_1.addCommand(new LineToPoint(this.x2, this.y2));
        }
        paths.add(result_1);
        return paths;
    }

    @Override
    public void computeGuides() {
        // adj1 and adj3 scale the height, and adj2 and adj4 scale the width, with no range limit
        // on either.
        this.y1 = this.height * this.adj1 / 100000.0;
        this.x1 = this.width * this.adj2 / 100000.0;
        this.y2 = this.height * this.adj3 / 100000.0;
        this.x2 = this.width * this.adj4 / 100000.0;
    }
}
