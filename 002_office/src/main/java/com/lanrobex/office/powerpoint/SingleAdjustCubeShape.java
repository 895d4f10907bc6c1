/*
 * Builds a shape from straight runs joined by arcs of a single radius, depth, which is a share of
 * the shorter side, and reports a text rectangle inset from the edges. computeGuides clamps the
 * single adjust value and derives every coordinate that getPaths and getTextRect read, so it must
 * run after the size is set and before either is used. The first path is filled with no stroke;
 * the second repeats the same commands without fill to draw the outline.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleAdjustCubeShape extends ShapeGeometry3 {
    private double yOuterInner;
    private double yMidNear;
    private double yMidFar;
    private double depth;
    private double xFarEdge;
    private double doubleDepth;
    private double xInner;
    private double xOuterInner;
    private double yInner;
    private double depthOuter;
    private double adj = 8333.0;

    public SingleAdjustCubeShape(double d1) {
        this();
        this.adj = d1;
    }

    public SingleAdjustCubeShape() {
        super();
    }

    public SingleAdjustCubeShape(final Map m) {
        this();
        final Double dadj = (Double) m.get("adj");
        if (dadj != null) {
            this.adj = dadj;
        }
    }

    @Override
    public IntRect getTextRect() {
        // The rectangle is inset by depthOuter on the left, top and right, but only by dxy at the
        // bottom, because yOuterInner subtracts dxy alone.
        return new IntRect((int) this.depthOuter, (int) this.depthOuter, (int) this.xOuterInner, (int) this.yOuterInner);
    }

    @Override
    public List getPaths() {
        final List paths = new ArrayList();
        final PathData result_0 = new PathData();
        {
            result_0.setExtrusionOk(false);
            result_0.setStroke(false);
            result_0.addCommand(new MoveToCommand(this.doubleDepth, this.height));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 5400000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.depth, this.yMidFar));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 0.0, -5400000.0));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 5400000.0, -5400000.0));
            result_0.addCommand(new LineToPoint(this.depth, this.depth));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 10800000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.xFarEdge, 0.0));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 16200000.0, 5400000.0));
            result_0.addCommand(new LineToPoint(this.xInner, this.yMidNear));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 10800000.0, -5400000.0));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 16200000.0, -5400000.0));
            result_0.addCommand(new LineToPoint(this.xInner, this.yInner));
            result_0.addCommand(new ArcToCommand(this.depth, this.depth, 0.0, 5400000.0));
            result_0.addCommand(new CloseCommand());
        }
        paths.add(result_0);
        final PathData result_1 = new PathData();
        {
            result_1.setFill(FillMode.None);
            result_1.addCommand(new MoveToCommand(this.doubleDepth, this.height));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 5400000.0, 5400000.0));
            result_1.addCommand(new LineToPoint(this.depth, this.yMidFar));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 0.0, -5400000.0));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 5400000.0, -5400000.0));
            result_1.addCommand(new LineToPoint(this.depth, this.depth));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 10800000.0, 5400000.0));
            // Unlike the filled path, this moves to (xFarEdge, 0) instead of drawing to it, and
            // never closes. The outline therefore leaves out both the segment into that point and
            // the closing segment back to the start.
            result_1.addCommand(new MoveToCommand(this.xFarEdge, 0.0));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 16200000.0, 5400000.0));
            result_1.addCommand(new LineToPoint(this.xInner, this.yMidNear));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 10800000.0, -5400000.0));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 16200000.0, -5400000.0));
            result_1.addCommand(new LineToPoint(this.xInner, this.yInner));
            result_1.addCommand(new ArcToCommand(this.depth, this.depth, 0.0, 5400000.0));
        }
        paths.add(result_1);
        return paths;
    }

    @Override
    public void computeGuides() {
        // Values above 25000 fall back to 25000 and negative values to 0, so depth is at most a
        // quarter of the shorter side and doubleDepth at most half.
        double clampedAdj = 25000.0;
        if (this.adj < 0.0) {
            clampedAdj = 0.0;
        } else if (!(this.adj > 25000.0)) {
            clampedAdj = this.adj;
        }
        this.depth = Math.min(this.width, this.height) * clampedAdj / 100000.0;
        // This equals twice depth, since it divides by 50000 instead of 100000.
        this.doubleDepth = clampedAdj * Math.min(this.width, this.height) / 50000.0;
        // For example, width 300, height 200 and adj 5000 give depth 10, doubleDepth 20, xFarEdge
        // 280, xInner 290, yMidNear 90, yMidFar 110 and yInner 190.
        this.xFarEdge = this.width + 0.0 - this.doubleDepth;
        this.xInner = this.width + 0.0 - this.depth;
        this.yMidNear = this.height / 2.0 + 0.0 - this.depth;
        this.yMidFar = this.height / 2.0 + this.depth - 0.0;
        this.yInner = this.height + 0.0 - this.depth;
        // dxy is depth times 29289/100000; with depth 10 it is 2.9289, which makes depthOuter
        // 12.9289, xOuterInner 287.0711 and yOuterInner 197.0711.
        double dxy = this.depth * 29289.0 / 100000.0;
        this.depthOuter = this.depth + dxy - 0.0;
        this.xOuterInner = this.width + 0.0 - this.depthOuter;
        this.yOuterInner = 0.0 + this.height - dxy;
    }
}
