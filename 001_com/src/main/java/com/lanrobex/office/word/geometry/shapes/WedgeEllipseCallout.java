/*
 * Outlines an elliptical callout that fills the bounding box, with a wedge reaching out to a tip
 * set by the adjust values. The adjust values give the tip's offset from the center in 100000ths
 * of the width and height. update() finds the tip, the two points where the wedge meets the
 * ellipse 11 degrees either side of the tip's direction, and whether the tip lies inside.
 * buildPaths() draws either the whole ellipse or the wedge plus the remaining arc. It only reads
 * fields set in update(), so update() must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wedge Ellipse Callout
 */
public class WedgeEllipseCallout extends Geometry {

    /* Adjust Values */
    private double adj1 = -20833;

    /**
     * Tip y offset from the center in 100000ths of the height; adj1 is the same for x.
     */
    private double adj2 = 62500;

    /* Computed points and values */
    private boolean posIsOnOrInnerEllipse = false;

    /** X coordinate of the callout tip */
    private double xPos;

    /** Y coordinate of the callout tip */
    private double yPos;

    /**
     * Wedge base point on the ellipse at pang + 11 degrees; the path starts here.
     */
    private double guideX1;

    private double guideY1;

    /**
     * Tip direction, computed on offsets scaled by the other axis, in 60000ths of a degree.
     */
    private double pang;

    /**
     * True angle of (guideX1, guideY1) from the center, in 60000ths of a degree.
     */
    private double startAngle;

    /**
     * Arc length from the first hit point to the second. It is always positive and leaves the gap
     * the wedge fills.
     */
    private double sweepAngle;

    /**
     * With leftX, rightX and bottomY, bounds the rectangle through the ellipse's 45-degree points.
     */
    private double topY;

    private double rightX;

    private double bottomY;

    private double leftX;

    /**
     * Default constructor.
     */
    public WedgeEllipseCallout() {
        super();
    }

    /**
     * Custom shape type constructor.
     * 
     * @param adj1
     *            Adj1 value
     * @param adj2
     *            Adj2 value
     */
    public WedgeEllipseCallout(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    /**
     * 
     * Custom shape type constructor.
     * 
     * @param adjLst
     *            Adjust Lst
     */
    public WedgeEllipseCallout(Map<String, Double> adjLst) {
        this();
        Double value;
        value = adjLst.get("adj1");
        if (value != null) {
            this.adj1 = value;
        }
        value = adjLst.get("adj2");
        if (value != null) {
            this.adj2 = value;
        }
    }

    /**
     * Get Paths.
     * 
     * @return List of CommonPath
     * 
     * @see com.lanrobex.office.word.geometry.Geometry#buildPaths()
     */
    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> retList = new ArrayList<CommonPath>();

        // 1e path
        CommonPath pathExt = new CommonPath();

        // When the tip is inside, there is no wedge: four 90-degree arcs trace the full ellipse,
        // starting at the hit point.
        if (posIsOnOrInnerEllipse) {
            pathExt.addCommand(new MoveTo(guideX1, guideY1));
            pathExt.addCommand(new ArcTo(width / 2, height / 2,
                    startAngle, 5400000));
            pathExt.addCommand(new ArcTo(width / 2, height / 2,
                    startAngle + 5400000, 5400000));
            pathExt.addCommand(new ArcTo(width / 2, height / 2,
                    startAngle + 10800000, 5400000));
            pathExt.addCommand(new ArcTo(width / 2, height / 2,
                    startAngle + 16200000, 5400000));
            pathExt.addCommand(new CloseCommand());
        } else {
            // When the tip is outside, the path starts at the tip, goes to the first hit point and
            // arcs round to the second. Close then draws the wedge's other side back to the tip.
            pathExt.addCommand(new MoveTo(xPos, yPos));
            pathExt.addCommand(new LineTo(guideX1, guideY1));
            pathExt.addCommand(new ArcTo(width / 2, height / 2,
                    startAngle, sweepAngle));
            pathExt.addCommand(new CloseCommand());
        }

        retList.add(pathExt);

        return retList;
    }

    /**
     * Update values.
     * 
     * @see com.lanrobex.office.word.geometry.Geometry#update()
     */
    @Override
    public void update() {

        // Example: width = height = 100 with the defaults gives dx1 -20.833 and dy1 62.5, so the
        // tip is at (29.167, 112.5).
        final double dx1 = width * adj1 / 100000;
        final double dy1 = height * adj2 / 100000;

        xPos = width / 2 + dx1 - 0;

        yPos = height / 2 + dy1 - 0;

        // Angle from the center to the tip, in 60000ths of a degree
        pang = Math.toDegrees(Math.atan2(width * dy1 / 1, height * dx1 / 1))
                * 60000;

        // 660000 is 11 degrees. pang is about 108.43 degrees here, so the first hit point is at
        // 119.43 degrees, giving (25.44, 93.55).
        final double ptHit1x = width
                / 2 * Math.cos(Math.toRadians((pang + 660000 - 0) / 60000));

        final double ptHit1y = height
                / 2 * Math.sin(Math.toRadians((pang + 660000 - 0) / 60000));

        guideX1 = width / 2 + ptHit1x - 0;
        guideY1 = height / 2 + ptHit1y - 0;

        final double ptHit2x = width
                / 2 * Math.cos(Math.toRadians((pang + 0 - 660000) / 60000));

        final double ptHit2y = height
                / 2 * Math.sin(Math.toRadians((pang + 0 - 660000) / 60000));

        final double ptHit2xF = width / 2 + ptHit2x - 0;
        final double ptHit2yf = height / 2 + ptHit2y - 0;

        // Gives 119.43 degrees in the example; endAngle is 97.43.
        startAngle = Math.toDegrees(Math.atan2(ptHit1y, ptHit1x)) * 60000;

        final double endAngle = Math.toDegrees(Math.atan2(ptHit2y, ptHit2x))
                * 60000;

        double dAng = endAngle + 0 - startAngle;
        // A non-positive difference is wrapped by 21600000 (360 degrees). Here -22 becomes 338
        // degrees, the long way round.
        if (dAng > 0) {
            sweepAngle = dAng;
        } else {
            sweepAngle = dAng + 21600000 - 0;
        }

        // The half-axes times cos 45 and sin 45 give the inscribed rectangle's half-sizes.
        final double xMax = width / 2 * Math.cos(Math.toRadians(45));

        final double yMax = height / 2 * Math.sin(Math.toRadians(45));

        leftX = width / 2 + 0 - xMax;

        rightX = width / 2 + xMax - 0;

        topY = height / 2 + 0 - yMax;

        bottomY = height / 2 + yMax - 0;

        final double dxPosHit = xPos - width / 2;
        final double dyPosHit = yPos - height / 2;

        // Ellipse equation: the tip lies on or inside the ellipse when <= 1
        final double posHit = dxPosHit * dxPosHit / (width / 2 * (width / 2))
                + dyPosHit * dyPosHit / (height / 2 * (height / 2));

        // Example: 0.1736 + 1.5625 = 1.736, which is above 1, so buildPaths draws the wedge.
        if (posHit <= 1) {
            posIsOnOrInnerEllipse = true;
        }

    }

}
