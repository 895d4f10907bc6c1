/*
 * Describes a vertical scroll sheet with a roll across the top edge and a curl at the bottom-left,
 * all sized from one adjust value. update() pins adj to 0..25000 (100000ths of the shorter side)
 * and derives the roll width, its half and quarter, and guide lines inset from each edge.
 * buildPaths() only reads those fields, so update() must run first. buildPaths() returns three
 * paths over the same geometry: an unstroked fill for the body, a DarkenLess fill for the curl
 * shading, and an unfilled outline that also draws the curl lines.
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
 * Vertical Scroll Shape
 */
public class VerticalScroll extends Geometry {
    /* Adjust Values */
    private double adj = 12500;

    /* Computed points and values */
    private double halfCornerRadius;

    /**
     * Radius of the small curl arcs: a quarter of cornerRadius.
     */
    private double quarterCornerRadius;

    /**
     * Right edge of the sheet body, one cornerRadius in from the right.
     */
    private double guideX6;

    /**
     * x where the top curl's outline starts: 1.5 * cornerRadius.
     */
    private double guideX3;

    /**
     * x where the top curl's inner subpath starts: 2 * cornerRadius.
     */
    private double guideX4;

    /**
     * Center line of the top roll's right end, half a cornerRadius in from the right.
     */
    private double guideX7;

    /**
     * Bottom edge of the sheet body, one cornerRadius up from the bottom.
     */
    private double guideY3;

    /**
     * Center line of the bottom roll, half a cornerRadius up from the bottom.
     */
    private double guideY4;

    /**
     * Width of each roll; the roll arcs use half of it as their radius.
     */
    private double cornerRadius;

    /**
     * Default constructor.
     */
    public VerticalScroll() {
        super();
    }

    /**
     * Custom shape type constructor.
     * 
     * @param adj
     *            Adj value
     */
    public VerticalScroll(double adj) {
        this();
        this.adj = adj;
    }

    /**
     * Custom shape type constructor.
     * 
     * @param adjLst
     *            Adjust Lst
     */
    public VerticalScroll(Map<String, Double> adjLst) {
        this();
        final Double value = adjLst.get("adj");
        if (value != null) {
            this.adj = value;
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
        // Extrusion and stroke are turned off, so this path only supplies the fill.
        pathExt.setExtrusionOk(false);
        pathExt.setStroke(false);
        // Traces the body: the bottom curl on the left, up the left side at cornerRadius, across
        // the top roll, and down the right side to guideY4.
        pathExt.addCommand(
                new MoveTo(halfCornerRadius, height));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                5400000, -5400000));
        pathExt.addCommand(new LineTo(halfCornerRadius, guideY4));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 5400000, -10800000));
        pathExt.addCommand(new LineTo(cornerRadius, guideY3));
        pathExt.addCommand(new LineTo(cornerRadius, halfCornerRadius));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                10800000, 5400000));
        pathExt.addCommand(new LineTo(guideX7, 0));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                16200000, 10800000));
        pathExt.addCommand(new LineTo(guideX6, cornerRadius));
        pathExt.addCommand(new LineTo(guideX6, guideY4));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius, 0,
                5400000));
        pathExt.addCommand(new CloseCommand());
        // A second closed subpath covers the inside of the top curl, so it gets the same fill.
        pathExt.addCommand(new MoveTo(guideX4, halfCornerRadius));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius, 0,
                5400000));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 5400000, 10800000));
        pathExt.addCommand(new CloseCommand());

        retList.add(pathExt);

        // 2e path
        pathExt = new CommonPath();
        pathExt.setExtrusionOk(false);
        // DarkenLess shades the two curl areas: one starting at (guideX4, halfCornerRadius) and
        // one at (cornerRadius, guideY4).
        pathExt.setFill(CommonPath.Fill.DarkenLess);
        pathExt.setStroke(false);
        pathExt.addCommand(new MoveTo(guideX4, halfCornerRadius));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius, 0,
                5400000));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 5400000, 10800000));
        pathExt.addCommand(new CloseCommand());
        pathExt.addCommand(new MoveTo(cornerRadius, guideY4));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius, 0,
                16200000));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 16200000, 10800000));
        pathExt.addCommand(new CloseCommand());
        retList.add(pathExt);

        // 3e path
        pathExt = new CommonPath();
        pathExt.setExtrusionOk(false);
        // Fill None, with stroke not turned off, draws lines only. The later MoveTo calls start
        // open subpaths for the curl edges.
        pathExt.setFill(CommonPath.Fill.None);
        pathExt.addCommand(new MoveTo(cornerRadius, guideY3));
        pathExt.addCommand(new LineTo(cornerRadius, halfCornerRadius));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                10800000, 5400000));
        pathExt.addCommand(new LineTo(guideX7, 0));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                16200000, 10800000));
        pathExt.addCommand(new LineTo(guideX6, cornerRadius));
        pathExt.addCommand(new LineTo(guideX6, guideY4));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius, 0,
                5400000));
        pathExt.addCommand(new LineTo(halfCornerRadius, height));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                5400000, 10800000));
        pathExt.addCommand(new CloseCommand());
        // Open strokes for the top curl and the line under the top roll, followed by the bottom
        // curl.
        pathExt.addCommand(new MoveTo(guideX3, 0));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                16200000, 10800000));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 5400000, 10800000));
        pathExt.addCommand(new LineTo(guideX4, halfCornerRadius));
        pathExt.addCommand(new MoveTo(guideX6, cornerRadius));
        pathExt.addCommand(new LineTo(guideX3, cornerRadius));
        pathExt.addCommand(new MoveTo(halfCornerRadius, guideY3));
        pathExt.addCommand(new ArcTo(quarterCornerRadius,
                quarterCornerRadius, 16200000, 10800000));
        pathExt.addCommand(new LineTo(cornerRadius, guideY4));
        pathExt.addCommand(new MoveTo(halfCornerRadius, height));
        pathExt.addCommand(new ArcTo(halfCornerRadius, halfCornerRadius,
                5400000, -5400000));
        pathExt.addCommand(new LineTo(cornerRadius, guideY3));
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

        final double pinnedAdj;
        // Clamps adj to 0..25000, so the roll width is at most a quarter of the shorter side.
        if (adj < 0) {
            pinnedAdj = 0;
        } else if (adj > 25000) {
            pinnedAdj = 25000;
        } else {
            pinnedAdj = adj;
        }

        // Example: width 200, height 400 and adj 12500 give cornerRadius 25, half 12.5 and quarter
        // 6.25.
        cornerRadius = pinnedAdj
                * Math.min(width, height) / 100000;

        halfCornerRadius = cornerRadius * 1 / 2;

        quarterCornerRadius = cornerRadius * 1 / 4;

        // The example gives guideX3 37.5 and guideX4 50.
        guideX3 = cornerRadius + halfCornerRadius - 0;
        guideX4 = cornerRadius + cornerRadius - 0;

        // With width 200, guideX6 is 175 and guideX7 is 187.5.
        guideX6 = width + 0 - cornerRadius;
        guideX7 = width + 0 - halfCornerRadius;
        final double guideX5 = guideX6 + 0 - halfCornerRadius;

        // With height 400, guideY3 is 375 and guideY4 is 387.5.
        guideY3 = height + 0 - cornerRadius;
        guideY4 = height + 0 - halfCornerRadius;

    }
}
