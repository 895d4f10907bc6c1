/*
 * Builds one closed outline of straight segments and elliptical arcs whose arc points lie on an
 * ellipse centered at half the inherited width and height. updateGuides clamps the two adjusts,
 * derives the ellipse radii, turns several offset angles into points on that ellipse, and mirrors
 * many of them across the vertical or horizontal center line. getPaths and getBounds then only
 * read the stored fields, so updateGuides must run first or every coordinate and angle is zero.
 * Angles stay in 60000ths of a degree and are converted only around each trigonometric call.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedRibbonShape extends ShapeGeometry3 {
    /**
     * Default adjusts in 100000ths of the shorter side; updateGuides clamps adjust1 to 0..20000
     * and adjust2 to 0..5358.
     */
    private double adjust1 = 15000;
    private double adjust2 = 3526;

    private double radiusX;
    private double radiusY;
    private double angle2;
    private double angle3;
    private double angle4;
    private double angle5;
    private double angle6;
    private double angle8;
    private double angleSpan1;
    private double sweepAngle;

    private double pointX0;
    private double pointX1;
    private double pointX2;
    private double pointX4;
    private double pointX5;
    private double pointX6;
    private double pointX7;
    private double pointX8;
    private double pointX10;
    private double arcPointX3;
    private double pointX11;
    private double pointX12;
    private double pointX13;

    private double pointY0;
    private double pointY1;
    private double startY;
    private double pointY2;
    private double pointY3;
    private double pointY4;
    private double pointY5;
    private double pointY6;
    private double pointY7;
    private double pointY8;
    private double pointY9;
    private double innerY9;

    private double midX;
    private double rightGap;
    private double bottomGap;
    private double aspectRatio;
    private double scaledWidthUnits;

    public CurvedRibbonShape(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public CurvedRibbonShape() {
    }

    /**
     * Keys absent from the map keep the defaults; a value stored under "adj1" or "adj2" must be a
     * Double or the cast fails.
     */
    public CurvedRibbonShape(Map<String, Object> props) {
        this();
        Double a1 = (Double) props.get("adj1");
        if (a1 != null) {
            adjust1 = a1;
        }
        Double a2 = (Double) props.get("adj2");
        if (a2 != null) {
            adjust2 = a2;
        }
    }

    @Override
    public IntRect getBounds() {
        // Truncates guide coordinates to int; pointX13 and pointY9 are the mirrors of pointX0 and
        // pointY0, so the rectangle is centered on the shape.
        return new IntRect((int) pointX13, (int) pointY0, (int) pointX0, (int) pointY9);
    }

    @Override
    public List<PathData> getPaths() {
        List<PathData> paths = new ArrayList<>();
        {
            PathData pathData = new PathData();
            // Every coordinate and angle here comes from updateGuides, and each arc reuses the
            // same radiusY and radiusX pair, so all arcs follow one ellipse.
            pathData.addCommand(new MoveToCommand(pointX0, pointY0));
            pathData.addCommand(new LineToPoint(pointX12, pointY2));
            pathData.addCommand(new LineToPoint(pointX4, pointY5));
            pathData.addCommand(new LineToPoint(pointX2, startY));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle2, angleSpan1));
            pathData.addCommand(new LineToPoint(pointX4, pointY4));
            pathData.addCommand(new LineToPoint(pointX12, pointY3));
            pathData.addCommand(new LineToPoint(pointX0, pointY9));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle4, sweepAngle));
            pathData.addCommand(new LineToPoint(pointX11, rightGap));
            pathData.addCommand(new LineToPoint(pointX10, rightGap));
            pathData.addCommand(new LineToPoint(arcPointX3, innerY9));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle3, sweepAngle));
            pathData.addCommand(new LineToPoint(pointY8, pointY3));
            pathData.addCommand(new LineToPoint(pointX5, pointY4));
            pathData.addCommand(new LineToPoint(pointX6, pointY6));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle5, angleSpan1));
            pathData.addCommand(new LineToPoint(pointX8, pointY5));
            pathData.addCommand(new LineToPoint(pointX7, pointY2));
            pathData.addCommand(new LineToPoint(pointX13, pointY0));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle8, sweepAngle));
            pathData.addCommand(new LineToPoint(pointX10, pointY7));
            pathData.addCommand(new LineToPoint(pointX11, pointY7));
            pathData.addCommand(new LineToPoint(pointX1, pointY1));
            pathData.addCommand(new ArcToCommand(radiusY, radiusX, angle6, sweepAngle));
            pathData.addCommand(new CloseCommand());
            paths.add(pathData);
        }
        return paths;
    }

    @Override
    public void updateGuides() {
        double widthPx;
        // Example with width 400 and height 200: the shorter side is 200, so the default adjust1
        // of 15000 gives widthPx 30 and the default adjust2 of 3526 gives widthPx1 about 7.05.
        double actualValue1 = adjust1 < 0.0 ? 0.0 : (adjust1 > 20000.0 ? 20000.0 : adjust1);
        widthPx = (actualValue1 * Math.min(width, height)) / 100000.0;
        double actualValue2 = adjust2 < 0.0 ? 0.0 : (adjust2 > 5358.0 ? 5358.0 : adjust2);
        double widthPx1 = (Math.min(width, height) * actualValue2) / 100000.0;
        // radiusX comes from height and radiusY from width, so radiusY is the horizontal
        // semi-axis; the example gives radiusX 70 and radiusY 170. The 20000 clamp keeps widthPx
        // at most a fifth of the shorter side, so both radii stay positive for a nonzero size.
        radiusX = height / 2.0 + 0.0 - widthPx;
        radiusY = width / 2.0 + 0.0 - widthPx;
        // Angles are in 60000ths of a degree.
        double angle = Math.toDegrees(Math.atan2((1.0 * widthPx) / 2.0 + (1.0 * widthPx1) / 2.0 - 0.0, radiusY + 0.0 - radiusX > 0.0 ? radiusX : radiusY)) * 60000.0;
        // The base angle is subtracted from and added to one fixed angle, giving two directions
        // placed symmetrically around it.
        double f1 = 1.98E7 - angle;
        double f2 = 1.98E7 + angle;
        // Each atan2 conversion rescales a direction by the two radii, and the square root that
        // follows is the ellipse's polar normalizer, so radiusY*radiusX/norm times (cos, sin)
        // lands on the ellipse with horizontal semi-axis radiusY and vertical semi-axis radiusX;
        // every point below repeats this pattern.
        double sinF1 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(f1 / 60000.0)), radiusY * Math.cos(Math.toRadians(f1 / 60000.0)))) * 60000.0;
        double ellipseNorm1 = Math.sqrt((radiusX * Math.cos(Math.toRadians(sinF1 / 60000.0))) *
            (radiusX * Math.cos(Math.toRadians(sinF1 / 60000.0))) + (radiusY * Math.sin(Math.toRadians(sinF1 / 60000.0))) *
            (radiusY * Math.sin(Math.toRadians(sinF1 / 60000.0))) + 0.0);
        pointX0 = (radiusY * radiusX / ellipseNorm1) * (Math.cos(Math.toRadians(sinF1 / 60000.0))) + width / 2.0 - 0.0;
        pointY0 = (radiusY * radiusX / ellipseNorm1) * (Math.sin(Math.toRadians(sinF1 / 60000.0))) + height / 2.0 - 0.0;
        double sinF2 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(f2 / 60000.0)), radiusY * Math.cos(Math.toRadians(f2 / 60000.0)))) * 60000.0;
        angle2 = sinF2;
        double ellipseNorm2 = Math.sqrt((radiusX * Math.cos(Math.toRadians(sinF2 / 60000.0))) *
            (radiusX * Math.cos(Math.toRadians(sinF2 / 60000.0))) + (radiusY * Math.sin(Math.toRadians(sinF2 / 60000.0))) *
            (radiusY * Math.sin(Math.toRadians(sinF2 / 60000.0))) + 0.0);
        pointX2 = (radiusY * radiusX / ellipseNorm2) * (Math.cos(Math.toRadians(sinF2 / 60000.0))) + width / 2.0 - 0.0;
        startY = (radiusY * radiusX / ellipseNorm2) * (Math.sin(Math.toRadians(sinF2 / 60000.0))) + height / 2.0 - 0.0;
        // dx2 and dy2 run along the chord from (pointX2, startY) to (pointX0, pointY0).
        double dx2 = pointX0 + 0.0 - pointX2;
        double dy2 = pointY0 + 0.0 - startY;
        Math.sqrt(dx2 * dx2 + dy2 * dy2 + 0.0);
        // atan2 takes dx first here, so the sine of edgeAngle is the chord's x direction and its
        // cosine the y direction.
        double edgeAngle = Math.toDegrees(Math.atan2(dx2, dy2)) * 60000.0;
        double sinF3 = Math.sin(Math.toRadians(edgeAngle / 60000.0)) * widthPx1;
        double cosF3 = Math.cos(Math.toRadians(edgeAngle / 60000.0)) * widthPx1;
        // Moving the first end forward and the second end backward by widthPx1 along the chord
        // pulls both raw points inward by the same distance.
        double rawX1 = pointX2 + sinF3 - 0.0;
        double rawY1 = startY + cosF3 - 0.0;
        double rawX2 = pointX0 + 0.0 - sinF3;
        double rawY2 = pointY0 + 0.0 - cosF3;
        // The direction (-cos, sin) is perpendicular to the chord, so these four values shift the
        // raw points sideways by widthPx.
        double sinF4 = Math.sin(Math.toRadians(edgeAngle / 60000.0)) * widthPx;
        double cosF4 = Math.cos(Math.toRadians(edgeAngle / 60000.0)) * widthPx;
        pointY5 = rawY1 + sinF4 - 0.0;
        pointX4 = rawX1 + 0.0 - cosF4;
        pointY2 = rawY2 + sinF4 - 0.0;
        pointX12 = rawX2 + 0.0 - cosF4;
        double sinF5 = 1.62E7 + angle - 0.0;
        double sinF6 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF5 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF5 / 60000.0)))) * 60000.0;
        angle6 = sinF6;
        double ellipseNorm3 = Math.sqrt((radiusX * Math.cos(Math.toRadians(sinF6 / 60000.0))) *
            (radiusX * Math.cos(Math.toRadians(sinF6 / 60000.0))) + (radiusY * Math.sin(Math.toRadians(sinF6 / 60000.0))) *
            (radiusY * Math.sin(Math.toRadians(sinF6 / 60000.0))) + 0.0);
        pointX1 = (radiusY * radiusX / ellipseNorm3) * (Math.cos(Math.toRadians(sinF6 / 60000.0))) + width / 2.0 - 0.0;
        pointY1 = (radiusY * radiusX / ellipseNorm3) * (Math.sin(Math.toRadians(sinF6 / 60000.0))) + height / 2.0 - 0.0;
        // Equals width minus pointX1, the horizontal mirror of pointX1.
        arcPointX3 = width / 2.0 + 0.0 - (radiusY * radiusX / ellipseNorm3) * (Math.cos(Math.toRadians(sinF6 / 60000.0)));
        // pointX11 moves pointX1 left by widthPx1, pointX10 moves its mirror right by the same
        // amount, and pointY7 is pointY1 minus widthPx.
        pointX11 = pointX1 + 0.0 - widthPx1;
        pointX10 = arcPointX3 + widthPx1 - 0.0;
        pointY7 = pointY1 + 0.0 - widthPx;
        // Sweep shared by four arcs in getPaths: the difference between the on-ellipse angles from
        // the first conversion and the one that produced angle6.
        sweepAngle = 0.0 + sinF1 - sinF6;
        double sinF7 = 1.8E6 - angle - 0.0;
        double sinF8 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF7 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF7 / 60000.0)))) * 60000.0;
        // From here many guides are reflections: height minus a y value mirrors it across the
        // horizontal center line and width minus an x value across the vertical one, e.g. pointY9
        // mirrors pointY0 and pointX13 mirrors pointX0.
        pointY6 = height + 0.0 - startY;
        double sinF9 = 1.8E6 + angle - 0.0;
        double sinF10 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF9 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF9 / 60000.0)))) * 60000.0;
        angle4 = sinF10;
        pointY9 = height + 0.0 - pointY0;
        pointY3 = height + 0.0 - pointY2;
        pointY4 = height + 0.0 - pointY5;
        double pointX4Copy = pointX4;
        // Span from angle2 to the converted sinF8 direction; getPaths uses it for two arcs.
        angleSpan1 = sinF8 + 0.0 - angle2;
        double sinF11 = 5400000.0 + angle - 0.0;
        double sinF12 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF11 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF11 / 60000.0)))) * 60000.0;
        angle3 = sinF12;
        innerY9 = height + 0.0 - pointY1;
        rightGap = height + 0.0 - pointY7;
        double sinF13 = 9E6 + angle - 0.0;
        double sinF14 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF13 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF13 / 60000.0)))) * 60000.0;
        pointX6 = width + 0.0 - pointX2;
        angle5 = sinF14;
        pointX5 = width + 0.0 - pointX4;
        pointY8 = width + 0.0 - pointX12;
        double sinF15 = angle + 1.26E7 - 0.0;
        double sinF16 = Math.toDegrees(Math.atan2(radiusX * Math.sin(Math.toRadians(sinF15 / 60000.0)), radiusY * Math.cos(Math.toRadians(sinF15 / 60000.0)))) * 60000.0;
        pointX7 = width + 0.0 - pointX12;
        angle8 = sinF16;
        pointX13 = width + 0.0 - pointX0;
        pointX8 = width + 0.0 - pointX4;
        // scaledWidthUnits averages the inset x values pointX12 and pointX4, midX averages the y
        // values pointY2 and pointY5, and bottomGap mirrors midX across the horizontal center
        // line.
        scaledWidthUnits = (pointX12 + pointX4) / 2.0;
        midX = (pointY2 + pointY5) / 2.0;
        bottomGap = height + 0.0 - midX;
        // A scaledWidthUnits of zero makes aspectRatio infinite in double arithmetic rather than
        // throwing.
        aspectRatio = (width + 0.0) / scaledWidthUnits;
    }
}
