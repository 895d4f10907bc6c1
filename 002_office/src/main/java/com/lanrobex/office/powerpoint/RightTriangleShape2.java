/*
 * Builds a closed six-point step outline: the top edge runs to adjWidth, drops to heightOffset,
 * continues to the right side, then goes down and back along the bottom. updateGuides clamps two
 * adjusts given in 100000ths of the shorter side and stores the derived guides; getPaths and
 * getBounds read only those fields, so updateGuides must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightTriangleShape2 extends ShapeGeometry3 {
    /**
     * Defaults place the step at half the shorter side in both directions.
     */
    private double adjust1 = 50000;
    private double adjust2 = 50000;
    private double rightX;
    private double heightOffset;
    private double adjWidth;
    private double maxAdj1Units;
    private double maxAdj2Units;
    private double topY;
    private double halfAdjWidth;
    private double halfBottomY;

    public RightTriangleShape2(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public RightTriangleShape2() {
    }

    public RightTriangleShape2(Map<String, Object> props) {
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
        return new IntRect(0, (int) topY, (int) rightX, (int) height);
    }

    @Override
    public List<PathData> getPaths() {
        List<PathData> paths = new ArrayList<>();
        {
            PathData pathData = new PathData();
            pathData.addCommand(new MoveToCommand(0.0, 0.0));
            pathData.addCommand(new LineToPoint(adjWidth, 0.0));
            pathData.addCommand(new LineToPoint(adjWidth, heightOffset));
            pathData.addCommand(new LineToPoint(width, heightOffset));
            pathData.addCommand(new LineToPoint(width, height));
            pathData.addCommand(new LineToPoint(0.0, height));
            pathData.addCommand(new CloseCommand());
            paths.add(pathData);
        }
        return paths;
    }

    @Override
    public void updateGuides() {
        // These caps keep the derived height h at most height and adjWidth at most width.
        maxAdj1Units = (height * 100000.0) / Math.min(width, height);
        maxAdj2Units = (width * 100000.0) / Math.min(width, height);

        double actualH = adjust1 < 0.0 ? 0.0 : (adjust1 > maxAdj1Units ? maxAdj1Units : adjust1);
        double actualW = adjust2 < 0.0 ? 0.0 : (adjust2 > maxAdj2Units ? maxAdj2Units : adjust2);

        adjWidth = (Math.min(width, height) * actualW) / 100000.0;
        double h = (Math.min(width, height) * actualH) / 100000.0;
        // Example, width 200 and height 100: the shorter side is 100, the caps are 100000 and
        // 200000, and the defaults give h 50, heightOffset 50 and adjWidth 50; diff is 100, so
        // topY is 50 and rightX 200.
        heightOffset = 0.0 + height - h;


        halfAdjWidth = (adjWidth * 1.0) / 2.0;
        halfBottomY = (heightOffset + height) / 2.0;

        // The text box depends on whether the shape is wider than tall.
        double diff = width + 0.0 - height;
        topY = diff > 0.0 ? heightOffset : 0.0;
        rightX = diff > 0.0 ? width : adjWidth;
    }
}
