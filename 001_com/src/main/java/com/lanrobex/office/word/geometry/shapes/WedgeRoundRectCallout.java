/*
 * Draws a rounded rectangle with a pointed wedge running from one side toward a tip set as an
 * offset from the centre. update() turns width, height and the three adjustment values into cached
 * points: the tip, a wedge base on each side, and the corner radius. buildPaths() reads only those
 * cached fields to emit one closed outline. update() must therefore run after the size is set and
 * before buildPaths(), or the path uses stale or zero points.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeRoundRectCallout extends Geometry {
    /**
     * adj1 and adj2 offset the tip from the centre as fractions of width and height in 1/100000
     * units; adj3 sets the corner radius as a fraction of the shorter side.
     */
    private double adj1;
    private double adj2;
    private double adj3;
    private double wedgeX1, wedgeY1;
    private double wedgeX2, wedgeY2;
    private double xPos, yPos;
    private double wedgeLeftX, wedgeLeftY;
    private double wedgeTopX, wedgeTopY;
    private double wedgeRightX, wedgeRightY;
    private double wedgeBottomX, wedgeBottomY;
    private double cornerRadius;
    private double cornerRightX;
    private double cornerBottomY;
    private double innerLeft, innerRight, innerBottom;

    public WedgeRoundRectCallout(double adj1, double adj2, double adj3)
    {
        this();

        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public WedgeRoundRectCallout()
    {
        // With these defaults the tip sits 20.833% of the width left of centre and 62.5% of the
        // height below it.
        adj1 = -20833;
        adj2 = 62500;
        adj3 = 16667;
    }

    /**
     * Keys missing from the map keep the defaults set by this().
     */
    public WedgeRoundRectCallout(Map<String, Double> values) {
        this();
        Double value;

        if ((value = values.get("adj1")) != null) {
            adj1 = value;
        }
        if ((value = values.get("adj2")) != null) {
            adj2 = value;
        }
        if ((value = values.get("adj3")) != null) {
            adj3 = value;
        }
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        CommonPath path1 = new CommonPath();

        // The outline goes clockwise from the left edge below the top-left corner; the corner arcs
        // start at 10800000, 16200000, 0 and 5400000, each 5400000 past the last.
        path1.addCommand(new MoveTo(0, cornerRadius));
        path1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0, 5400000.0));
        path1.addCommand(new LineTo(wedgeX1, 0));
        // Inserts the tip only when it lies on or beyond the edge; otherwise the edge passes
        // straight through both base points.
        if (wedgeTopY <= 0)
            path1.addCommand(new LineTo(wedgeTopX, wedgeTopY));
        path1.addCommand(new LineTo(wedgeX2, 0));
        path1.addCommand(new LineTo(cornerRightX, 0));
        path1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0, 5400000.0));
        path1.addCommand(new LineTo(width, wedgeY1));
        if (wedgeRightX >= width)
            path1.addCommand(new LineTo(wedgeRightX, wedgeRightY));
        path1.addCommand(new LineTo(width, wedgeY2));
        path1.addCommand(new LineTo(width, cornerBottomY));
        path1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0.0, 5400000.0));
        // The bottom edge runs right to left, so wedgeX2 comes before wedgeX1.
        path1.addCommand(new LineTo(wedgeX2, height));
        if (wedgeBottomY >= height)
            path1.addCommand(new LineTo(wedgeBottomX, wedgeBottomY));
        path1.addCommand(new LineTo(wedgeX1, height));
        path1.addCommand(new LineTo(cornerRadius, height));
        path1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0, 5400000.0));
        path1.addCommand(new LineTo(0, wedgeY2));
        if (wedgeLeftX <= 0)
            path1.addCommand(new LineTo(wedgeLeftX, wedgeLeftY));
        path1.addCommand(new LineTo(0, wedgeY1));
        path1.addCommand(new CloseCommand());
        paths.add(path1);

        return paths;
    }

    @Override
    public void update() {
        double adx = adj1 * width / 100000.0;
        double ady = adj2 * height / 100000.0;
        xPos = (width / 2.0 + adx) -0;
        yPos = (height / 2.0 + ady) - 0;
        // Scales adx to height units so inv compares offsets against the diagonal. For 1200x600
        // with default adjustments: adx=-250, ady=375, d=-125, inv=250>0, so the wedge goes to the
        // bottom, with its tip at (350, 675).
        double d = height * adx / width;
        double inv = Math.abs(ady) + 0 - Math.abs(d);

        // Base points fall on twelfths: 2/12–5/12 for offsets of zero or less, 7/12–10/12 for
        // positive ones; a width of 1200 gives 200–500 or 700–1000.
        wedgeX1 = (adx > 0 ? 7.0 : 2.0) * width / 12.0;
        wedgeX2 = (adx > 0 ? 10.0 : 5.0) * width / 12.0;
        wedgeY1 = (ady > 0 ? 7.0 : 2.0) * height / 12.0;
        wedgeY2 = (ady > 0 ? 10.0 : 5.0) * height / 12.0;
        // the wedge tip replaces the point on the side it points past
        wedgeLeftX = inv > 0 ? 0.0 : (adx > 0 ? 0.0 : xPos);
        // Sides that are not chosen get a point on their own edge at a base point, so the extra
        // LineTo in buildPaths adds no visible length.
        wedgeTopX = inv > 0 ? (ady > 0 ? wedgeX1 : xPos) : wedgeX1;
        wedgeRightX = inv > 0 ? width : (adx > 0 ? xPos : width);
        wedgeBottomX = inv > 0 ? (ady > 0 ? xPos : wedgeX1) : wedgeX1;
        wedgeLeftY = inv > 0 ? wedgeY1 : (adx > 0 ? wedgeY1 : yPos);
        wedgeTopY = inv > 0 ? (ady > 0 ? 0.0 : yPos) : 0.0;
        wedgeRightY = inv > 0 ? wedgeY1 : (adx > 0 ? yPos : wedgeY1);
        wedgeBottomY = inv > 0 ? (ady > 0 ? yPos : height) : height;


        // For 1200x600 and adj3=16667 the radius is about 100; cornerRightX and cornerBottomY mark
        // where the straight edges meet the arcs.
        cornerRadius = Math.min(width, height) * adj3 / 100000.0;
        cornerRightX = width + 0 - cornerRadius;
        cornerBottomY = height + 0 - cornerRadius;
        innerLeft = cornerRadius * 29289.0 /100000.0;
        innerRight = width + 0 - innerLeft;
        innerBottom = height + 0 - innerLeft;
    }
}
