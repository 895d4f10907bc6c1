/*
 * Builds a single outline of an arrow whose shaft rises from the bottom edge at the left, turns
 * through a rounded corner and runs right to an arrowhead touching the right edge. update() clamps
 * the four adjust values, scales them by the shorter side and stores the coordinates that
 * buildPaths() reads, so it must run first. adj1 sets the shaft thickness, adj2 half the head
 * width, adj3 the head length and adj4 the outer bend radius, all in 100000ths of the shorter
 * side.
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

public class BentArrow extends Geometry {
    private double adj1 = 25000.0;
    private double adj2 = 25000.0;
    private double adj3 = 25000.0;
    private double adj4 = 43750.0;

    private double maxAdj1;
    private double th;
    private double aw2;
    private double dh2;
    private double th2;
    private double maxAdj4;
    private double bd;
    private double bd2;
    private double x4;
    private double x3;
    private double y4;
    private double y3;
    private double y5;

    public BentArrow(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    public BentArrow() {
        super();
    }

    public BentArrow(Map<String, Double> adj) {
        this();
        Double v = adj.get("adj1");
        if (v != null) {
            this.adj1 = v;
        }
        v = adj.get("adj2");
        if (v != null) {
            this.adj2 = v;
        }
        v = adj.get("adj3");
        if (v != null) {
            this.adj3 = v;
        }
        v = adj.get("adj4");
        if (v != null) {
            this.adj4 = v;
        }
    }



    @Override
    public void update() {

        double adj2;
        if (this.adj2 < 0) {
            adj2 = 0;
        } else if (this.adj2 > 50000) {
            adj2 = 50000;
        } else {
            adj2 = this.adj2;
        }
        // The shaft may be at most as thick as the head is wide, so adj1 is capped at twice the
        // clamped adj2.
        this.maxAdj1 = (adj2 * 2 / 1);
        double adj1;
        if (this.adj1 < 0) {
            adj1 = 0;
        } else if (this.adj1 > maxAdj1) {
            adj1 = maxAdj1;
        } else {
            adj1 = this.adj1;
        }
        double adj3;
        if (this.adj3 < 0) {
            adj3 = 0;
        } else if (this.adj3 > 50000) {
            adj3 = 50000;
        } else {
            adj3 = this.adj3;
        }
        // Example, 200 by 100 with the defaults: th 25, aw2 25, dh2 12.5, head length 25, maxAdj4
        // 87500, bd 43.75, bd2 18.75, x3 43.75, x4 175, y3 37.5, y4 50 and y5 56.25.
        double th = (adj1 * Math.min(this.width, this.height) / 100000);
        this.th = (th);
        double aw2 = (adj2 * Math.min(this.width, this.height) / 100000);
        this.aw2 = (aw2);
        double t1 = (this.th * 1 / 2);
        this.th2 = (t1);
        // dh2 is how far the head sticks out on each side beyond the shaft.
        double dh2 = (aw2 + 0 - t1);
        this.dh2 = (dh2);
        double aw = (Math.min(this.width, this.height) * adj3 / 100000);
        // The outer bend radius is capped by the room left of the head (width - aw) and by height
        // - dh2, whichever is smaller.
        double t3 = (Math.min(this.width + 0 - aw, this.height + 0 - dh2));
        this.maxAdj4 = (t3 * 100000 / Math.min(this.width, this.height));
        double adj4;
        if (this.adj4 < 0) {
            adj4 = 0;
        } else if (this.adj4 > maxAdj4) {
            adj4 = maxAdj4;
        } else {
            adj4 = this.adj4;
        }
        double t2 = (adj4 * Math.min(this.width, this.height) / 100000);
        this.bd = (t2);
        // The inner radius is the outer radius minus the thickness, floored at zero, so a thick
        // shaft gets a sharp inner corner.
        double t4 = (Math.max(t2 + 0 - th, 0));
        this.bd2 = (t4);
        double x3 = (th + t4 - 0);
        this.x3 = (x3);
        double x4 = (this.width + 0 - aw);
        this.x4 = (x4);
        double y3 = (dh2 + this.th - 0);
        this.y3 = (y3);
        double y4 = (y3 + dh2 - 0);
        this.y4 = (y4);
        double y5 = (dh2 + t2 - 0);
        this.y5 = (y5);
        double y6 = (y3 + t4 - 0);
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> path = new ArrayList<>();
        CommonPath wdrwpath = new CommonPath();
        wdrwpath.addCommand(new MoveTo(0, this.height));
        wdrwpath.addCommand(new LineTo(0, y5));
        // For the outer corner, a quarter arc of radius bd starts at 180 degrees and sweeps +90,
        // bringing the left edge round onto the shaft's top edge at y dh2.
        wdrwpath.addCommand(new ArcToCommand(bd, bd, 10800000, 5400000));
        wdrwpath.addCommand(new LineTo(x4, dh2));
        wdrwpath.addCommand(new LineTo(x4, 0));
        wdrwpath.addCommand(new LineTo(this.width, aw2));
        wdrwpath.addCommand(new LineTo(x4, y4));
        wdrwpath.addCommand(new LineTo(x4, y3));
        wdrwpath.addCommand(new LineTo(x3, y3));
        // The inner corner is traced backwards, with radius bd2 and a sweep of -90 degrees, before
        // the line down to the bottom at x th.
        wdrwpath.addCommand(new ArcToCommand(bd2, bd2, 16200000, - 5400000));
        wdrwpath.addCommand(new LineTo(th, height));
        wdrwpath.addCommand(new CloseCommand());

        path.add(wdrwpath);

        return path;
    }

}
