/*
 * Outlines a wavy band whose top and bottom edges are cubic S-curves and whose ends are straight
 * lines. update() pins adj1 (the curve offset, 0..20000 of the height) and adj2 (the horizontal
 * skew, -10000..10000 of the width) and stores the guide points. buildPaths() builds one closed
 * path from those points, so update() must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wave shape
 */
public class Wave extends Geometry {

    /**
     * Together with leftX, rightX and topY, this bounds an inner rectangle. leftX and rightX cover
     * the x range that both edges share; topY and bottomY lie twice guideY1 in from the top and
     * bottom.
     */
    private double bottomY;

    private double leftX;

    private double rightX;

    private double topY;

    /**
     * Absolute value of dx2.
     */
    private double guideX1;

    private double guideX10;

    private double guideX2;

    private double guideX3;

    private double guideX4;

    private double guideX5;

    private double guideX6;

    private double guideX7;

    private double guideX8;

    private double guideX9;

    /**
     * Half the width shifted right by dx2; xAdj2 is the mirror image, shifted left.
     */
    private double xAdj;

    private double xAdj2;

    /* Computed points and values */
    private double guideY1;

    private double guideY2;

    private double guideY3;

    private double guideY4;

    private double guideY5;

    private double guideY6;

    /* Adjust Values */
    private double adj1 = 12500;

    private double adj2 = 0;

    /**
     * Default constructor.
     */
    public Wave() {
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
    public Wave(double adj1, double adj2) {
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
    public Wave(Map<String, Double> adjLst) {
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
        // The top edge runs left to right from guideX2 to guideX5 at guideY1, with one control
        // point above and one below, which makes the S. The bottom edge runs back right to left
        // from guideX10 to guideX6, with its controls mirrored.
        pathExt.addCommand(new MoveTo(guideX2, guideY1));
        pathExt.addCommand(new CubicBezToCommand(guideX3, guideY2,
                guideX4, guideY3, guideX5, guideY1));
        pathExt.addCommand(new LineTo(guideX10, guideY4));
        pathExt.addCommand(new CubicBezToCommand(guideX8, guideY6,
                guideX7, guideY5, guideX6, guideY4));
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
        final double pinnedAdj1;
        if (adj1 < 0) {
            pinnedAdj1 = 0;
        } else if (adj1 > 20000) {
            pinnedAdj1 = 20000;
        } else {
            pinnedAdj1 = adj1;
        }

        final double pinnedAdj2;
        if (adj2 < -10000) {
            pinnedAdj2 = -10000;
        } else if (adj2 > 10000) {
            pinnedAdj2 = 10000;
        } else {
            pinnedAdj2 = adj2;
        }

        /* Compute Points and Values */
        guideY1 = height * pinnedAdj1 / 100000;
        // The control points sit cy = 10/3 * guideY1 above and below the curve ends.
        final double cy = guideY1 * 10 / 3;
        guideY2 = guideY1 + 0 - cy;
        guideY3 = guideY1 + cy - 0;
        guideY4 = height + 0 - guideY1;
        guideY5 = guideY4 + 0 - cy;
        guideY6 = cy + guideY4 - 0;

        final double dx2 = width * pinnedAdj2 / 100000;
        // dx1 is twice dx2. With adj2 5000 on width 1000, dx1 is 100 and dx2 is 50.
        final double dx1 = pinnedAdj2 * width / 50000;
        guideX1 = Math.abs(dx2);

        // Negative part of the shift, or zero
        final double minShift;
        if (dx1 > 0) {
            minShift = 0;
        } else {
            minShift = dx1;
        }
        guideX2 = 0 - minShift;

        // Positive part of the shift, or zero
        final double maxShift;
        if (dx1 > 0) {
            maxShift = dx1;
        } else {
            maxShift = 0;
        }
        // With dx1 = 100, the top edge spans 0..900 and the bottom edge spans 100..1000. A
        // negative dx1 skews the band the other way.
        guideX5 = width + 0 - maxShift;
        // A third of the top edge's span, width - |dx1|: 300 in the example.
        double cx = (guideX5 + minShift) / 3;

        guideX3 = guideX2 + cx - 0;
        guideX4 = (guideX3 + guideX5) / 2;

        guideX6 = maxShift + 0 - 0;
        guideX10 = minShift + width - 0;

        guideX7 = guideX6 + cx - 0;
        guideX8 = (guideX7 + guideX10) / 2;
        guideX9 = width + 0 - guideX1;

        xAdj = width / 2 + dx2 - 0;
        xAdj2 = width / 2 + 0 - dx2;

        // Keeps only the x range that both edges cover: 100..900 in the example.
        leftX = Math.max(guideX2, guideX6);
        rightX = Math.min(guideX5, guideX10);
        // Twice guideY1: 50 in the example.
        topY = pinnedAdj1 * height / 50000;
        bottomY = height + 0 - topY;

    }

}
