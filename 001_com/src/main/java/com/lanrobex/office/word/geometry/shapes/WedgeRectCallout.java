/*
 * Outlines a rectangular callout with a wedge leaving one side toward a tip set by the two adjust
 * values. update() locates the tip and decides whether it lies mainly above or below the box
 * rather than beside it. It then places the wedge base on twelfths of that side and sets one
 * candidate point per side. buildPaths() walks the rectangle from the top-left corner along the
 * top first. It inserts each candidate point only when it lies on or beyond its side. update()
 * must run before buildPaths().
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wedge Rect Callout
 */
public class WedgeRectCallout extends Geometry {

    /* Adjust Values */
    private double adj1 = -20833;

    private double adj2 = 62500;

    /* Computed points and values */
    private double leftY;

    /**
     * Each side gets a point: the tip for the side facing it, and otherwise a point on the side
     * itself.
     */
    private double topX;

    private double rightY;

    private double bottomX;

    private double leftX;

    private double topY;

    private double rightX;

    private double bottomY;

    /**
     * With guideY2, the wedge base on the left and right sides: 2/12 and 5/12 of the height, or
     * 7/12 and 10/12 when the tip is below center.
     */
    private double guideY1;

    private double guideY2;

    /* Local Guides */
    private double guideX1;

    /** X coordinate of the callout tip */
    private double xPos;

    /**
     * With guideX1, the wedge base on the top and bottom sides, chosen by the same rule on dx1.
     */
    private double guideX2;

    /** Y coordinate of the callout tip */
    private double yPos;

    /**
     * Default constructor.
     */
    public WedgeRectCallout()

    {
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
    public WedgeRectCallout(double adj1, double adj2) {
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
    public WedgeRectCallout(Map<String, Double> adjLst) {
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
        pathExt.addCommand(new MoveTo(0, 0));
        pathExt.addCommand(new LineTo(guideX1, 0));

        // The tests use <= and >=, so a point lying on its side is also inserted and adds no
        // visible corner. Only the facing side's point leaves the edge.
        if (topY <= 0) {
            pathExt.addCommand(new LineTo(topX, topY));
        }

        pathExt.addCommand(new LineTo(guideX2, 0));
        pathExt.addCommand(new LineTo(width, 0));
        pathExt.addCommand(new LineTo(width, guideY1));

        if (rightX >= width) {
            pathExt.addCommand(new LineTo(rightX, rightY));
        }

        pathExt.addCommand(new LineTo(width, guideY2));
        pathExt.addCommand(new LineTo(width, height));
        pathExt.addCommand(new LineTo(guideX2, height));

        if (bottomY >= height) {
            pathExt.addCommand(new LineTo(bottomX, bottomY));
        }

        pathExt.addCommand(new LineTo(guideX1, height));
        pathExt.addCommand(new LineTo(0, height));
        pathExt.addCommand(new LineTo(0, guideY2));

        if (leftX <= 0) {
            pathExt.addCommand(new LineTo(leftX, leftY));
        }
        pathExt.addCommand(new LineTo(0, guideY1));
        pathExt.addCommand(new CloseCommand());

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

        // Example: width = height = 120 with the defaults gives dx1 -25 and dy1 75, so the tip is
        // at (35, 135).
        final double dx1 = width * adj1 / 100000;
        final double dy1 = height * adj2 / 100000;

        xPos = width / 2 + dx1 - 0;
        yPos = height / 2 + dy1 - 0;

        final double dqx = xPos + 0 - width / 2;
        final double dqy = yPos + 0 - height / 2;
        // Rescales dx1 into height units so the comparison below accounts for the aspect ratio; in
        // a square, -25 stays -25.
        final double dx2 = height * dx1 / width;

        // True when the tip lies above or below the rectangle rather than
        // beside it
        boolean idy;

        // 75 - 25 > 0, so idy is true in the example and the wedge goes on the bottom.
        idy = Math.abs(dy1) + 0 - Math.abs(dx2) > 0;

        // A zero or negative offset picks the left or upper band. The example gives guideX1 20,
        // guideX2 50, guideY1 70 and guideY2 100.
        guideX1 = (dx1 > 0 ? 7 : 2) * width / 12;
        guideX2 = (dx1 > 0 ? 10 : 5) * width / 12;
        guideY1 = (dy1 > 0 ? 7 : 2) * height / 12;
        guideY2 = (dy1 > 0 ? 10 : 5) * height / 12;

        // leftX moves off 0 only when the tip is beside the box and dx1 is not positive.
        leftX = idy ? 0 : dx1 > 0 ? 0 : xPos;

        topX = !idy ? guideX1 : dy1 > 0 ? guideX1 : xPos;

        rightX = idy ? width : dx1 > 0 ? xPos : width;

        bottomX = !idy ? guideX1 : dy1 > 0 ? xPos : guideX1;

        leftY = idy ? guideY1 : dx1 > 0 ? guideY1 : yPos;

        topY = !idy ? 0 : dy1 > 0 ? 0 : yPos;

        rightY = idy ? guideY1 : dx1 > 0 ? yPos : guideY1;

        // In the example only bottomY (135) lies past its side, so the bottom edge runs (50,120),
        // (35,135), (20,120).
        bottomY = !idy ? height : dy1 > 0 ? yPos : height;

    }

}
