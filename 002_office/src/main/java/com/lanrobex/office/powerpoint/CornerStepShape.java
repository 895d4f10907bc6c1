/*
 * Builds a closed six-point outline from the inherited width and height and two adjust values
 * given in 100000ths of the shorter side. updateGuides clamps the adjusts and turns them into
 * pixel guide fields, and getPaths only reads those fields, so it must run after updateGuides or
 * every guide is still zero. Both inner corners lie on the diagonal from the top-right corner to
 * the bottom-left corner.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerStepShape extends ShapeGeometry3 {
    /**
     * Default adjusts, kept when a constructor supplies no other value.
     */
    private double adjust1 = 33333;
    private double adjust2 = 33333;
    private double rightX;
    private double leftBottomY;
    private double adj1Px;
    private double adj2Px;
    private double maxAdj1Units;
    private double maxAdj2Units;
    private double halfAdj1Px;
    private double halfAdj2Px;
    private double midY2;
    private double midX2;

    public CornerStepShape(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public CornerStepShape() {
    }

    /**
     * A missing key keeps the default; a value that is not a Double fails the cast.
     */
    public CornerStepShape(Map<String, Object> props) {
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
        return new IntRect(0, 0, (int) width, (int) height);
    }

    @Override
    public List<PathData> getPaths() {
        List<PathData> paths = new ArrayList<>();
        {
            PathData pathData = new PathData();
            pathData.addCommand(new MoveToCommand(0.0, 0.0));
            pathData.addCommand(new LineToPoint(width, 0.0));
            pathData.addCommand(new LineToPoint(rightX, adj1Px));
            pathData.addCommand(new LineToPoint(adj2Px, adj1Px));
            pathData.addCommand(new LineToPoint(adj2Px, leftBottomY));
            pathData.addCommand(new LineToPoint(0.0, height));
            pathData.addCommand(new CloseCommand());
            paths.add(pathData);
        }
        return paths;
    }

    @Override
    public void updateGuides() {
        // Cap for adjust2 so that adj2Px never exceeds width.
        maxAdj2Units = (width * 100000.0) / Math.min(width, height);

        double actualValue2 = adjust2 < 0.0 ? 0.0 : (adjust2 > maxAdj2Units ? maxAdj2Units : adjust2);
        adj2Px = (actualValue2 * Math.min(width, height)) / 100000.0;

        double skewRatio2 = (height  * adj2Px) / width ;
        // adjust1 is capped so adj1Px is at most leftBottomY, which keeps the upper inner corner
        // above the lower one; e.g. width 200, height 100 and defaults give adj2Px 33.333,
        // skewRatio2 16.667, maxAdj1Units 83333, adj1Px 33.333, rightX 133.333 and leftBottomY
        // 83.333.
        maxAdj1Units = ((height  + 0.0 - skewRatio2) * 100000.0) / (Math.min(width, height) );
        double actualValue1 = adjust1 < 0.0 ? 0.0 : (adjust1 > maxAdj1Units ? maxAdj1Units : adjust1);
        adj1Px = (actualValue1 * Math.min(width, height)) / 100000.0;

        double skewRatio1 = (adj1Px * width) / height ;
        rightX = width  + 0.0 - skewRatio1;

        double skewRatio2Alt = (adj2Px * height) / width ;
        leftBottomY = 0.0  + height - skewRatio2Alt;

        halfAdj2Px = (adj2Px * 1.0) / 2.0;
        midY2 = (leftBottomY  + height) / 2.0;
        midX2 = (rightX + width) / 2.0;

        halfAdj1Px = (adj1Px * 1.0) / 2.0;
    }
}
