/*
 * Draws an elliptical pie slice inscribed in the bounds between two angles, and reports a text
 * rectangle covering the slice's extent. computeGuides clamps both angles, derives the sweep, the
 * start and end points on the ellipse, and the bounding box. It stores them in fields that
 * getPaths and getTextRect only read, so it must run after the size is set. Angles are in 60000ths
 * of a degree, as the conversion to radians shows.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SectorShape extends ShapeGeometry3 {
    private double endY;
    private double startY;
    private double swingAngle;
    private double endX;
    private double boundsLeft;
    private double clampedAdj1;
    private double midAngle;
    private double boundsBottom;
    private double adj2 = 0.0;
    private double boundsRight;
    private double boundsTop;
    private double startX;
    private double startAdj;
    private double endAdj;
    /**
     * The default start is 270 degrees and the default end is 0, which gives a 90-degree slice.
     */
    private double adj1 = 16200000.0;

    public SectorShape(double d1, double d2) {
        this();
        this.adj1 = d1;
        this.adj2 = d2;
    }

    public SectorShape() {
        super();
    }

    public SectorShape(final Map m) {
        this();
        final Double dadj1 = (Double) m.get("adj1");
        if (dadj1 != null) {
            this.adj1 = dadj1;
        }
        final Double dadj2 = (Double) m.get("adj2");
        if (dadj2 != null) {
            this.adj2 = dadj2;
        }
    }

    @Override
    public IntRect getTextRect() {
        return new IntRect((int) this.boundsLeft, (int) this.boundsTop, (int) this.boundsRight, (int) this.boundsBottom);
    }

    @Override
    public List getPaths() {
        final List paths = new ArrayList();
        final PathData result_0 = new PathData();
        {
            // The filled wedge has no stroke, and the second path is stroked but unfilled, so the
            // outline shows only the arc, without the two radii to the centre.
            result_0.setExtrusionOk(false);
            result_0.setStroke(false);
            result_0.addCommand(new MoveToCommand(this.startX, this.startY));
            result_0.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, this.clampedAdj1, this.swingAngle));
            result_0.addCommand(new LineToPoint(this.width / 2.0, this.height / 2.0));
            result_0.addCommand(new CloseCommand());
        }
        paths.add(result_0);
        final PathData result_1 = new PathData();
        {
            result_1.setFill(FillMode.None);
            result_1.addCommand(new MoveToCommand(this.startX, this.startY));
            result_1.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, this.clampedAdj1, this.swingAngle));
        }
        paths.add(result_1);
        return paths;
    }

    @Override
    public void computeGuides() {
        // Both angles are held to 0 through 21599999, just under a full turn of 21600000.
        this.clampedAdj1 = this.adj1 < 0.0 ? 0.0 : this.adj1 > 21599999.0 ? 21599999.0 : this.adj1;
        double clampedAdj2;
        if (this.adj2 < 0.0) {
            clampedAdj2 = 0.0;
        } else if (this.adj2 > 21599999.0) {
            clampedAdj2 = 21599999.0;
        } else {
            clampedAdj2 = this.adj2;
        }
        // For example, adj1 16200000 and adj2 0 give a sweep of -16200000, which wraps to 5400000
        // (90 degrees); equal angles give 0, which wraps to a full circle.
        double sweep = 0.0 + clampedAdj2 - this.clampedAdj1;
        // wrap a non-positive sweep around the full circle
        this.swingAngle = !(sweep > 0.0) ? 21600000.0 + sweep - 0.0 : sweep;
        // The polar angle is turned into the ellipse parameter t through atan2(rx*sin, ry*cos), so
        // the point (rx*cos t, ry*sin t) lies on the ray from the centre at the requested angle.
        // For the default start of 270 degrees this gives (width/2, 0).
        double startSin = this.width / 2.0 * Math.sin(Math.toRadians(this.clampedAdj1 / 60000.0));
        double startCos = this.height / 2.0 * Math.cos(Math.toRadians(this.clampedAdj1 / 60000.0));
        double startDx = this.width / 2.0 * Math.cos(Math.atan2(startSin, startCos));
        double startDy = Math.sin(Math.atan2(startSin, startCos)) * (this.height / 2.0);
        // The default end angle of 0 gives (width, height/2).
        double endSin = this.width / 2.0 * Math.sin(Math.toRadians(clampedAdj2 / 60000.0));
        double endCos = this.height / 2.0 * Math.cos(Math.toRadians(clampedAdj2 / 60000.0));
        double endDx = this.width / 2.0 * Math.cos(Math.atan2(endSin, endCos));
        double endDy = Math.sin(Math.atan2(endSin, endCos)) * (this.height / 2.0);
        this.startX = startDx + this.width / 2.0 - 0.0;
        this.startY = startDy + this.height / 2.0 - 0.0;
        this.endX = this.width / 2.0 + endDx - 0.0;
        this.endY = this.height / 2.0 + endDy - 0.0;
        // the bounds reach an edge of the ellipse when the sweep passes its angle
        double toRight = 21600000.0 - this.clampedAdj1;
        // toRight is always positive because the start is at most 21599999; each other edge, at
        // 90, 180 and 270 degrees, wraps a non-positive distance by a full turn. A side of the box
        // reaches the ellipse's edge only when the sweep strictly exceeds the distance to it;
        // otherwise it is the extreme of the two end points. The defaults give a box from
        // (width/2, 0) to (width, height/2).
        double pastRight = this.swingAngle + 0.0 - toRight;
        double maxX = Math.max(this.startX, this.endX);
        this.boundsRight = pastRight > 0.0 ? this.width : maxX;
        double toBottom = 5400000.0 - this.clampedAdj1;
        double toBottomWrapped = 27000000.0 - this.clampedAdj1;
        double bottomAngle = !(toBottom > 0.0) ? toBottomWrapped : toBottom;
        double pastBottom = this.swingAngle + 0.0 - bottomAngle;
        double maxY = Math.max(this.startY, this.endY);
        this.boundsBottom = pastBottom > 0.0 ? this.height : maxY;
        double toLeft = 10800000.0 - this.clampedAdj1;
        double toLeftWrapped = 32400000.0 - this.clampedAdj1;
        double leftAngle = !(toLeft > 0.0) ? toLeftWrapped : toLeft;
        double pastLeft = this.swingAngle + 0.0 - leftAngle;
        double minX = Math.min(this.startX, this.endX);
        this.boundsLeft = pastLeft > 0.0 ? 0.0 : minX;
        double toTop = 16200000.0 - this.clampedAdj1;
        double toTopWrapped = 37800000.0 - this.clampedAdj1;
        double topAngle = !(toTop > 0.0) ? toTopWrapped : toTop;
        double pastTop = this.swingAngle + 0.0 - topAngle;
        double minY = Math.min(this.startY, this.endY);
        this.boundsTop = pastTop > 0.0 ? 0.0 : minY;
        this.startAdj = this.clampedAdj1 + 0.0 - 5400000.0;
        this.endAdj = clampedAdj2 + 5400000.0 - 0.0;
        this.midAngle = (this.startAdj + this.endAdj) / 2.0;
    }
}
