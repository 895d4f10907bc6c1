/*
 * Builds the outline of a U-turn arrow. The shaft rises from the bottom-left, bends over the top
 * through two rounded corners, and comes down on the right into an arrowhead whose tip lies at
 * larger y. update() pins the five adjust values against each other and stores the results in
 * shared guide fields. buildPaths() only reads those fields, so update() must run after width and
 * height are set and before buildPaths(). The result is one closed path.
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
 * U-Turn Arrow
 */
public class UturnArrow extends Geometry {

    /* Adjust Values */
    private double adj1 = 25000;

    /**
     * Head half-width in 100000ths of the shorter side, pinned to 0..25000. It also caps adj1 (the
     * shaft thickness) at twice its value.
     */
    private double adj2 = 25000;

    /**
     * Head length in 100000ths of the shorter side, measured up from the tip.
     */
    private double adj3 = 25000;

    /**
     * Radius of the outer bends in 100000ths of the shorter side.
     */
    private double adj4 = 43750;

    /**
     * Tip y in 100000ths of the height.
     */
    private double adj5 = 75000;

    /* Computed points and values */
    private double centerX;

    /**
     * Radius of the two outer corner arcs, taken from adj4.
     */
    private double bodyWidth;

    /**
     * Radius of the two inner arcs: bodyWidth minus thickness, floored at 0.
     */
    private double innerBodyWidth;

    /**
     * Shaft thickness, taken from adj1.
     */
    private double thickness;

    /* Limits of the adjust values */
    private double maxAdj1;

    /**
     * Upper bound for adj3 that keeps the head length plus the shaft thickness within the height.
     */
    private double maxAdj3;

    private double maxAdj4;

    /**
     * Lower bound for adj5 that puts the tip at least head length plus thickness below the top.
     */
    private double minAdj5;

    /* Guide locations */
    private double guideX3;

    /**
     * x where the top edge ends and the top-right corner arc begins.
     */
    private double guideX4;

    /**
     * Left end of the head's base.
     */
    private double guideX6;

    /**
     * Inner right edge of the shaft.
     */
    private double guideX7;

    /**
     * Tip x, centered between guideX6 and the right side.
     */
    private double guideX8;

    /**
     * Outer right edge of the shaft, headOffset in from the right side.
     */
    private double guideX9;

    /**
     * y of the head's base, one head length above the tip.
     */
    private double guideY4;

    private double guideY5;

    private double halfThickness;

    /**
     * Default constructor.
     */
    public UturnArrow() {
        super();
    }

    /**
     * Custom shape type constructor.
     * 
     * @param adj1
     *            Adj1 value
     * @param adj2
     *            Adj2 value
     * @param adj3
     *            Adj3 value
     * @param adj4
     *            Adj4 value
     * @param adj5
     *            Adj5 value
     */
    public UturnArrow(double adj1, double adj2, double adj3, double adj4,
            double adj5) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
    }

    /**
     * 
     * Custom shape type constructor.
     * 
     * @param adjLst
     *            Adjust Lst
     */
    public UturnArrow(Map<String, Double> adjLst) {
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
        value = adjLst.get("adj3");
        if (value != null) {
            this.adj3 = value;
        }
        value = adjLst.get("adj4");
        if (value != null) {
            this.adj4 = value;
        }
        value = adjLst.get("adj5");
        if (value != null) {
            this.adj5 = value;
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
        pathExt.addCommand(new MoveTo(0, height));
        pathExt.addCommand(new LineTo(0, bodyWidth));
        // Angles are in 60000ths of a degree, so this arc starts at 180 degrees and sweeps 90 to
        // round the top-left corner.
        pathExt.addCommand(new ArcTo(bodyWidth, bodyWidth, 10800000,
                5400000));
        pathExt.addCommand(new LineTo(guideX4, 0));
        pathExt.addCommand(new ArcTo(bodyWidth, bodyWidth, 16200000,
                5400000));
        // Runs down the outer right side to the head's base, out to the right edge, to the tip,
        // and back in to guideX7.
        pathExt.addCommand(new LineTo(guideX9, guideY4));
        pathExt.addCommand(new LineTo(width, guideY4));
        pathExt.addCommand(new LineTo(guideX8, guideY5));
        pathExt.addCommand(new LineTo(guideX6, guideY4));
        pathExt.addCommand(new LineTo(guideX7, guideY4));
        // Runs up the inner right side. The inner arcs use negative sweeps because the inner edge
        // is traced in the opposite direction.
        pathExt.addCommand(new LineTo(guideX7, guideX3));
        pathExt.addCommand(new ArcTo(innerBodyWidth, innerBodyWidth, 0,
                -5400000));
        pathExt.addCommand(new LineTo(guideX3, thickness));
        pathExt.addCommand(new ArcTo(innerBodyWidth, innerBodyWidth,
                16200000, -5400000));
        pathExt.addCommand(new LineTo(thickness, height));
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
        /* Pin Adjust Values */
        double pinnedAdj2 = adj2;
        // Order matters here: the pinned adj2 bounds adj1, and the pinned adj1 bounds adj3 and
        // adj5.
        if (adj2 < 0) {
            pinnedAdj2 = 0;
        } else if (adj2 > 25000) {
            pinnedAdj2 = 25000;
        }

        // Keeps the shaft no thicker than the head, which spans 2 * innerBodyRadius.
        maxAdj1 = 2 * pinnedAdj2 / 1;

        double pinnedAdj1 = adj1;
        if (adj1 < 0) {
            pinnedAdj1 = 0;
        } else if (adj1 > maxAdj1) {
            pinnedAdj1 = maxAdj1;
        }

        // Example with width 200, height 100 and the defaults: (100000 - 25000) * 100 / 100 =
        // 75000.
        maxAdj3 = (100000 - pinnedAdj1 * Math.min(width, height)
                / height)
                * height / Math.min(width, height);

        double pinnedAdj3 = adj3;
        if (adj3 < 0) {
            pinnedAdj3 = 0;
        } else if (adj3 > maxAdj3) {
            pinnedAdj3 = maxAdj3;
        }

        // In the same example this is (25000 + 25000) * 100 / 100 = 50000.
        minAdj5 = (pinnedAdj3 + pinnedAdj1 - 0) * Math.min(width, height)
                / height;

        double pinnedAdj5 = adj5;
        if (adj5 < minAdj5) {
            pinnedAdj5 = minAdj5;
        } else if (adj5 > 100000) {
            pinnedAdj5 = 100000;
        }

        // Gives 25 in the example; innerBodyRadius is also 25.
        thickness = pinnedAdj1 * Math.min(width, height) / 100000.0;

        final double innerBodyRadius = pinnedAdj2
                * Math.min(width, height) / 100000.0;

        halfThickness = thickness * 1 / 2;

        // How far the head sticks out past each side of the shaft: half the head width minus half
        // the shaft, 12.5 in the example.
        double headOffset = 0 + innerBodyRadius - halfThickness;
        guideY5 = height * pinnedAdj5 / 100000;
        final double guideY2 = pinnedAdj3 * Math.min(width, height)
                / 100000;
        guideY4 = guideY5 + 0 - guideY2;
        guideX9 = width + 0 - headOffset;
        // Caps the corner radius so the outer arcs fit left of guideX9 and above guideY4. In the
        // example this is min(93.75, 50) * 100000 / 100 = 50000.
        maxAdj4 = Math.min(guideX9 * 1 / 2, guideY4) * 100000
                / Math.min(width, height);
        final double pinnedAdj4;
        if (adj4 < 0) {
            pinnedAdj4 = 0;
        } else if (adj4 > maxAdj4) {
            pinnedAdj4 = maxAdj4;
        } else {
            pinnedAdj4 = adj4;
        }

        bodyWidth = pinnedAdj4 * Math.min(width, height) / 100000;
        // The floor at 0 stops a corner radius smaller than the shaft thickness from giving a
        // negative inner radius. The example gives 43.75 - 25 = 18.75.
        innerBodyWidth = Math.max(bodyWidth + 0 - thickness, 0);

        guideX3 = thickness + innerBodyWidth - 0;

        // The head spans guideX6..width around guideX8. In the example, X8 = 175, X6 = 150 and X7
        // = 162.5.
        guideX8 = width + 0 - innerBodyRadius;
        guideX6 = guideX8 + 0 - innerBodyRadius;
        guideX7 = guideX6 + headOffset - 0;
        guideX4 = guideX9 + 0 - bodyWidth;
        final double guideX5 = guideX7 + 0 - innerBodyWidth;

        centerX = (thickness + guideX7) / 2;
    }
}
