/*
 * Draws one unfilled open line that steps along the top edge to x = inset, drops straight to the
 * bottom, and continues to the bottom-right corner.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleAdjustTrapezoidShape extends ShapeGeometry3 {
    private double adj1 = 50000.0;

    private double inset;

    public SingleAdjustTrapezoidShape(double d1) {
        this();
        this.adj1 = d1;
    }

    public SingleAdjustTrapezoidShape() {
        super();
    }

    public SingleAdjustTrapezoidShape(final Map m) {
        this();
        final Double dadj1 = (Double) m.get("adj1");
        if (dadj1 != null) {
            this.adj1 = dadj1;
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
            result_0.setFill(FillMode.None);
            result_0.addCommand(new MoveToCommand(0.0, 0.0));
            result_0.addCommand(new LineToPoint(this.inset, 0.0));
            result_0.addCommand(new LineToPoint(this.inset, this.height));
            result_0.addCommand(new LineToPoint(this.width, this.height));
        }
        paths.add(result_0);
        return paths;
    }

    @Override
    public void computeGuides() {
        // inset is an unclamped share of 100000 of the width: the default 50000 with width 200
        // puts the step at x 100, and a value above 100000 puts it past the right edge. This must
        // run before getPaths, which reads inset.
        this.inset = this.width * this.adj1 / 100000.0;
    }
}
