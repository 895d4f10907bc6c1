/*
 * Builds a rectangle with rounded corners of radius offset, filled but not stroked, plus a
 * separate stroked outline that draws only the left and right sides with their corners.
 * computeGuides clamps the adjust value and derives the corner points and a text rectangle inset
 * by diag on every side. getPaths and getTextRect only read those fields, so computeGuides must
 * run once the size is set.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleAdjustOutlineShape extends ShapeGeometry3 {
    private double offset;
    private double xRight;
    private double yBottom;
    private double diag;
    private double xRightDiag;
    private double yBottomDiag;
    private double adj = 16667.0;

    public SingleAdjustOutlineShape(double d1) {
        this();
        this.adj = d1;
    }

    public SingleAdjustOutlineShape() {
        super();
    }

    public SingleAdjustOutlineShape(final Map m) {
        this();
        final Double dadj = (Double) m.get("adj");
        if (dadj != null) {
            this.adj = dadj;
        }
    }

    @Override
    public IntRect getTextRect() {
        return new IntRect((int) this.diag, (int) this.diag, (int) this.xRightDiag, (int) this.yBottomDiag);
    }

    @Override
    public List getPaths() {
        final List paths = new ArrayList();
        final PathData result_0 = new PathData();
        {
            result_0.setExtrusionOk(false);
            result_0.setStroke(false);
            result_0.addCommand(new MoveToCommand(0.0, this.offset));
            result_0.addCommand(new ArcToCommand(this.offset, this.offset, 10800000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.xRight, 0.0));
            result_0.addCommand(new ArcToCommand(this.offset, this.offset, 16200000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.width, this.yBottom));
            result_0.addCommand(new ArcToCommand(this.offset, this.offset, 0.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.offset, this.height));
            result_0.addCommand(new ArcToCommand(this.offset, this.offset, 5400000.0, 5400000.0));
            result_0.addCommand(new CloseCommand());
        }
        paths.add(result_0);
        final PathData result_1 = new PathData();
        {
            result_1.setFill(FillMode.None);
            result_1.addCommand(new MoveToCommand(this.offset, this.height));
            result_1.addCommand(new ArcToCommand(this.offset, this.offset, 5400000.0, 5400000.0));
            result_1.addCommand(new LineToPoint(0.0, this.offset));
            result_1.addCommand(new ArcToCommand(this.offset, this.offset, 10800000.0, 5400000.0));
            // Moving here instead of drawing a line leaves the top edge undrawn, and the path ends
            // without closing, so the bottom edge is left out as well.
            result_1.addCommand(new MoveToCommand(this.xRight, 0.0));
            result_1.addCommand(new ArcToCommand(this.offset, this.offset, 16200000.0, 5400000.0));
            result_1.addCommand(new LineToPoint(this.width, this.yBottom));
            result_1.addCommand(new ArcToCommand(this.offset, this.offset, 0.0, 5400000.0));
        }
        paths.add(result_1);
        return paths;
    }

    @Override
    public void computeGuides() {
        // Values above 50000 fall back to 50000 and negative values to 0, so offset never exceeds
        // half the shorter side and opposite corner arcs can at most meet.
        double clampedAdj = 50000.0;
        if (this.adj < 0.0) {
            clampedAdj = 0.0;
        } else if (!(this.adj > 50000.0)) {
            clampedAdj = this.adj;
        }
        // For example, width 200, height 100 and adj 16667 give offset 16.667, xRight 183.333 and
        // yBottom 83.333. diag is 16.667 * 29289 / 100000, about 4.882, so the text rectangle
        // reaches about 195.118 and 95.118.
        this.offset = clampedAdj * Math.min(this.width, this.height) / 100000.0;
        this.xRight = this.width + 0.0 - this.offset;
        this.yBottom = this.height + 0.0 - this.offset;
        this.diag = this.offset * 29289.0 / 100000.0;
        this.xRightDiag = this.width + 0.0 - this.diag;
        this.yBottomDiag = this.height + 0.0 - this.diag;
    }
}
