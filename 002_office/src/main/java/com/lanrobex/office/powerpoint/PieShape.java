/*
 * Computes a ring segment between a start and an end angle, plus the box it covers. Three adjust
 * values hold the start and end angles in 60000ths of a degree and the thickness in 100000ths of
 * the shorter side; the constructors only store them. computeGuides clamps them, finds the end
 * points on the outer and inner ellipses and the covered box, and getPaths and getBounds read
 * those fields, so it must run first. The path runs along the outer arc, across to the inner
 * ellipse, back along the inner arc and closes.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieShape extends ShapeGeometry3
{
    /**
     * Defaults: start 10800000 (180 degrees), end 0, thickness 25000, a quarter of the shorter
     * side; with y growing downward this gives the upper half ring.
     */
    private double adjust1 = 10800000.0;
    private double adjust2 = 0.0;
    private double adjust3 = 25000.0;
    private double endX;
    private double endY;
    private double rightBound;
    private double sweepAngle;
    private double innerY;
    private double startAngle;
    private double innerX;
    private double bottomBound;
    private double midXOuter;
    private double midXInner;
    private double topBound;
    private double midYInner;
    private double leftBound;
    private double startAngleOffset;
    private double endAngleOffset;
    private double endAngle;
    private double negSweep;
    private double startX;
    private double startY;
    private double midAngle;
    private double midYOuter;
    
    public PieShape(double newAdjust1, double newAdjust2, double newAdjust3) {
        this();
        adjust1 = newAdjust1;
        adjust2 = newAdjust2;
        adjust3 = newAdjust3;
    }
    
    public PieShape() {
    }
    
    /**
     * Keys adj1, adj2 and adj3; absent or null values keep the defaults, and a value that is not a
     * Double fails the cast.
     */
    public PieShape(Map map) {
        this();
        Double value = (Double)map.get("adj1");
        if (value != null) {
            adjust1 = value;
        }
        value = (Double)map.get("adj2");
        if (value != null) {
            adjust2 = value;
        }
        value = (Double)map.get("adj3");
        if (value != null) {
            adjust3 = value;
        }
    }
    
    @Override
    public IntRect getBounds() {
        return new IntRect((int)leftBound, (int)topBound, (int)rightBound, (int)bottomBound);
    }
    
    @Override
    public List getPaths() {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.addCommand(new MoveToCommand(startX, startY));
        path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, startAngle, sweepAngle));
        path.addCommand(new LineToPoint(endX, endY));
        path.addCommand(new ArcToCommand(innerX, innerY, endAngle, negSweep));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }
    
    @Override
    public void computeGuides() {
        if (adjust1 < 0.0) {
            startAngle = 0.0;
        } else {
            // 21599999 keeps the angle just below a full turn of 21600000.
            startAngle = adjust1 > 2.1599999E7 ? 2.1599999E7 : adjust1;
        }
        
        if (adjust2 < 0.0) {
            endAngle = 0.0;
        } else {
            endAngle = adjust2 > 2.1599999E7 ? 2.1599999E7 : adjust2;
        }
        
        double thickness;
        if (adjust3 < 0.0) {
            thickness = 0.0;
        } else {
            thickness = adjust3 > 50000.0 ? 50000.0 : adjust3;
        }
        
        // A non-positive difference wraps by a full turn, e.g. start 10800000, end 0 gives
        // -10800000 and so a sweep of 10800000; equal angles give a full 21600000 ring.
        double sweep = endAngle + 0.0 - startAngle;
        if (sweep > 0.0) {
            sweepAngle = sweep;
        } else {
            sweepAngle = 2.16E7 + sweep - 0.0;
        }
        
        // The inner arc is traced backwards from the end angle, so it uses the negated sweep.
        negSweep = 0.0 - sweepAngle;
        // atan2 of the radius-scaled sine and cosine turns each requested angle into the ellipse
        // parameter whose point lies on the ray at that angle from the centre, so end points sit
        // at the true angle even when width and height differ.
        double outerStartSin = width / 2.0 * Math.sin(Math.toRadians(startAngle / 60000.0));
        double outerStartCos = height / 2.0 * Math.cos(Math.toRadians(startAngle / 60000.0));
        double outerEndSin = width / 2.0 * Math.sin(Math.toRadians(endAngle / 60000.0));
        double outerEndCos = height / 2.0 * Math.cos(Math.toRadians(endAngle / 60000.0));
        double outerStartDx = width / 2.0 * Math.cos(Math.atan2(outerStartSin, outerStartCos));
        double outerStartDy = height / 2.0 * Math.sin(Math.atan2(outerStartSin, outerStartCos));
        double outerEndDx = width / 2.0 * Math.cos(Math.atan2(outerEndSin, outerEndCos));
        double outerEndDy = height / 2.0 * Math.sin(Math.atan2(outerEndSin, outerEndCos));
        startX = width / 2.0 + outerStartDx - 0.0;
        startY = height / 2.0 + outerStartDy - 0.0;
        double outerEndX = width / 2.0 + outerEndDx - 0.0;
        double outerEndY = height / 2.0 + outerEndDy - 0.0;
        // innerX and innerY are the inner ellipse's radii; e.g. width 200, height 100, thickness
        // 25000 gives inset 25 and radii 75 and 25.
        double inset = thickness * Math.min(width, height) / 100000.0;
        innerX = width / 2.0 + 0.0 - inset;
        innerY = height / 2.0 + 0.0 - inset;
        double innerEndSin = innerX * Math.sin(Math.toRadians(endAngle / 60000.0));
        double innerEndCos = innerY * Math.cos(Math.toRadians(endAngle / 60000.0));
        double innerStartSin = innerX * Math.sin(Math.toRadians(startAngle / 60000.0));
        double innerStartCos = innerY * Math.cos(Math.toRadians(startAngle / 60000.0));
        double innerEndDx = innerX * Math.cos(Math.atan2(innerEndSin, innerEndCos));
        double innerEndDy = innerY * Math.sin(Math.atan2(innerEndSin, innerEndCos));
        double innerStartDx = innerX * Math.cos(Math.atan2(innerStartSin, innerStartCos));
        double innerStartDy = innerY * Math.sin(Math.atan2(innerStartSin, innerStartCos));
        endX = width / 2.0 + innerEndDx - 0.0;
        endY = height / 2.0 + innerEndDy - 0.0;
        double innerStartX = width / 2.0 + innerStartDx - 0.0;
        double innerStartY = height / 2.0 + innerStartDy - 0.0;
        
        // the sweep passes 0 degrees: the right edge is reached
        double toRight = 2.16E7 - startAngle;
        // With the defaults, toRight is 10800000 and equals the sweep, so the check is 0 and maxX
        // is used, which already reaches width at the end point.
        double rightCheck = sweepAngle + 0.0 - toRight;
        double maxX = Math.max(Math.max(startX, endX), Math.max(outerEndX, innerStartX));
        if (rightCheck > 0.0) {
            rightBound = width;
        } else {
            rightBound = maxX;
        }
        
        // Bottom (5400000), left (10800000) and top (16200000) use the same test, adding a full
        // turn when the start is at or past that angle; the default start gives bottomAngle
        // 16200000, beyond the sweep, so bottomBound is the largest end point y.
        double toBottom = 5400000.0 - startAngle;
        double toBottomWrapped = 2.7E7 - startAngle;
        double bottomAngle;
        if (toBottom > 0.0) {
            bottomAngle = toBottom;
        } else {
            bottomAngle = toBottomWrapped;
        }
        
        double bottomCheck = sweepAngle + 0.0 - bottomAngle;
        double maxY = Math.max(Math.max(startY, endY), Math.max(outerEndY, innerStartY));
        if (bottomCheck > 0.0) {
            bottomBound = height;
        } else {
            bottomBound = maxY;
        }
        
        // With the default start toLeft is 0, so the wrapped 21600000 is used and the check fails;
        // minX still gives 0 because startX lies at the left edge.
        double toLeft = 1.08E7 - startAngle;
        double toLeftWrapped = 3.24E7 - startAngle;
        double leftAngle;
        if (toLeft > 0.0) {
            leftAngle = toLeft;
        } else {
            leftAngle = toLeftWrapped;
        }
        
        double leftCheck = sweepAngle + 0.0 - leftAngle;
        double minX = Math.min(Math.min(startX, endX), Math.min(outerEndX, innerStartX));
        if (leftCheck > 0.0) {
            leftBound = 0.0;
        } else {
            leftBound = minX;
        }
        
        // With the defaults toTop is 5400000, under the 10800000 sweep, so the arc passes the top
        // and topBound is 0.
        double toTop = 1.62E7 - startAngle;
        double toTopWrapped = 3.78E7 - startAngle;
        double topAngle;
        if (toTop > 0.0) {
            topAngle = toTop;
        } else {
            topAngle = toTopWrapped;
        }
        
        double topCheck = sweepAngle + 0.0 - topAngle;
        double minY = Math.min(Math.min(startY, endY), Math.min(outerEndY, innerStartY));
        if (topCheck > 0.0) {
            topBound = 0.0;
        } else {
            topBound = minY;
        }
        
        midXOuter = (startX + innerStartX) / 2.0;
        midYOuter = (startY + innerStartY) / 2.0;
        midXInner = (endX + outerEndX) / 2.0;
        midYInner = (endY + outerEndY) / 2.0;
        startAngleOffset = startAngle + 0.0 - 5400000.0;
        endAngleOffset = endAngle + 5400000.0 - 0.0;
        midAngle = (startAngleOffset + endAngleOffset) / 2.0;
    }
}
