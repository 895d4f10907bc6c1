/*
 * Builds a funnel: a wide top ellipse joined by straight sides to a bottom ellipse with a quarter
 * of its radii, plus an inner rim ellipse inside the top. update derives every radius, angle and
 * point that buildPaths uses from width and height, so it must run before buildPaths whenever the
 * size changes.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class Funnel extends Geometry {

    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double da;
    private double x3;
    private double rw2;
    private double rh2;
    private double stAng1;
    private double swAng1;
    private double swAng3;
    private double rw3;
    private double rh3;


    @Override
    public void update() {


        // The rim radii rw2 and rh2 are the top radii, width / 2 and height / 4, each shrunk by
        // popadj, which is one twentieth of the shorter side.
        double popadj =  Math.min(width, height) * 1d / 20d;

        rw2 = width / 2 + 0 - popadj;

        rh2 = height / 4 + 0 - popadj;

        // point at 8 degrees on the top ellipse
        double fda2 = width / 2d * Math.cos(Math.toRadians(8));

        double fda = height / 4d * Math.sin(Math.toRadians(8));

        // For a 100 by 100 box, fda2 is about 49.51 and fda about 3.48, so da is about 4.02
        // degrees, or about 241000 units.
        double fda1 = Math.atan2(fda, fda2);

        // angles are in 60000ths of a degree
        da = Math.toDegrees(fda1) * 60000;

        swAng1 = da * 2 / 1;

        stAng1 = 1.08E07 - da;

        // swAng3 must be taken from 2 * da before swAng1 gains its extra 180 degrees.
        swAng3 = 1.08E07 - swAng1;

        swAng1 += 1.08E07 - 0;

        double xrw3 = 4;
        double yrw3 = 4;

        rw3 = width / 2 * 1 / xrw3;

        rh3 = height / 4 * 1 / yrw3;


        // point on the top ellipse at angle stAng1
        double cosSt = height / 4d * Math.cos(Math.toRadians(stAng1 / 60000));
        double sinSt = width / 2d * Math.sin(Math.toRadians(stAng1 / 60000));
        // The polar radius ab / sqrt((b cos t)^2 + (a sin t)^2), added to the top centre, gives
        // the point at angle t.
        double sqrt1 = Math.sqrt(cosSt * cosSt + sinSt * sinSt + 0);
        x1 = width / 2 * (height / 4)/ sqrt1 *  Math.cos(Math.toRadians(stAng1 / 60000));
        x1 +=width / 2 - 0;

        y1 = width / 2 * (height / 4) / sqrt1 * Math.sin(Math.toRadians(stAng1 / 60000));
        y1 += height / 4 - 0 ;


        // point on the bottom ellipse at angle da
        double cosDa = rh3 * Math.cos(Math.toRadians(da / 60000));
        double sinDa = rw3 * Math.sin(Math.toRadians(da / 60000));
        double sqrt2 = Math.sqrt(cosDa * cosDa + sinDa * sinDa + 0);
        x3 = rw3 * rh3 / sqrt2 *  Math.cos(Math.toRadians(da / 60000));
        x3 +=  width / 2 - 0;

        y2 = rw3 * rh3 / sqrt2 * Math.sin(Math.toRadians(da / 60000));
        y2 += (height + 0 - rh3) - 0;

        x2 = width / 2 + 0 - rw2;

    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();

        CommonPath mainShape = new CommonPath();
        mainShape.addCommand(new MoveTo(x1, y1));

        // The top arc starts at 180 - da degrees and sweeps 180 + 2da, so it ends at angle da,
        // where the side line to (x3, y2) starts.
        mainShape.addCommand(new ArcTo(width / 2, height / 4, stAng1, swAng1));

        mainShape.addCommand(new LineTo(x3, y2));

        mainShape.addCommand(new ArcTo(rw3, rh3, da, swAng3));

        mainShape.addCommand( new CloseCommand());

        // x2 + rw2 equals width / 2, so the rim, started at its left end, is centred on the top
        // ellipse.
        mainShape.addCommand(new MoveTo(x2, height / 4 ));

        mainShape.addCommand(new ArcTo(rw2, rh2, 1.08E07, -2.16E07));

        mainShape.addCommand( new CloseCommand() );


        paths.add(mainShape);

        return paths;
    }
}
