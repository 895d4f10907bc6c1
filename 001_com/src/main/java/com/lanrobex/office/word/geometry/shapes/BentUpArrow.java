/*
 * Builds one closed outline of an L-shaped arrow. A horizontal leg runs along the bottom edge from
 * the left side and turns up into a vertical shaft near the right, which ends in an arrowhead
 * pointing at the top edge. update() clamps adj1, adj2 and adj3 to 0..50000, scales them by the
 * shorter side and stores the coordinates buildPaths() reads, so it must run first.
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

public class BentUpArrow extends Geometry {
    private double adj1 = 25000.0;
    private double adj2 = 25000.0;
    private double adj3 = 25000.0;

    private double y1;
    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double y2;
    private double x0;
    private double y3;
    private double y15;

    public BentUpArrow(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public BentUpArrow() {
        super();
    }

    public BentUpArrow(Map<String, Double> adj) {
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
    }


    @Override
    public void update() {
        double adj1;
        if (this.adj1 < 0) {
            adj1 = 0;
        } else if (this.adj1 > 50000) {
            adj1 = 50000;
        } else {
            adj1 = this.adj1;
        }
        double adj2;
        if (this.adj2 < 0) {
            adj2 = 0;
        } else if (this.adj2 > 50000) {
            adj2 = 50000;
        } else {
            adj2 = this.adj2;
        }
        double adj3;
        if (this.adj3 < 0) {
            adj3 = 0;
        } else if (this.adj3 > 50000) {
            adj3 = 50000;
        } else {
            adj3 = this.adj3;
        }
        // y1 is the head length measured from the top. The head's full width is twice adj2 of the
        // shorter side and ends at the right edge. Its apex x3 therefore sits half that width in
        // from the right, and its left corner x1 a full width in.
        double y1 = (adj3 * Math.min(this.width, this.height) / 100000);
        this.y1 = (y1);
        double x1 = (Math.min(this.width, this.height) * adj2 / 50000);
        x1 = (this.width + 0 - x1);
        this.x1 = (x1);
        double x3 = (adj2 * Math.min(this.width, this.height) / 100000);
        x3 = (this.width + 0 - x3);
        this.x3 = (x3);
        // t1 is half the leg thickness, so the shaft spans x2..x4 around x3, and the bottom leg,
        // of the same thickness, starts at y2. Example, 100 by 100 with the defaults: y1 25, x1
        // 50, x3 75, x2 62.5, x4 87.5 and y2 75.
        double t1 = (Math.min(this.width, this.height) * adj1 / 200000);
        double x2 = (x3 + 0 - t1);
        this.x2 = (x2);
        this.x4 = (t1 + x3 - 0);
        double y2 = (adj1 * Math.min(this.width, this.height) / 100000);
        this.y2 = (this.height + 0 - y2);
        double x0 = (this.x4 * 1 / 2);
        this.x0 = (x0);
        this.y3 = ((this.y2 + this.height) / 2);
        this.y15 = ((this.y1 + this.height) / 2);
    }


    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> path = new ArrayList<>();

        CommonPath wdrwpath = new CommonPath();

        // The outline starts at the top-left of the bottom leg, goes round the head's apex at (x3,
        // 0), and returns along the bottom edge to close.
        wdrwpath.addCommand(new MoveTo(0, this.y2));
        wdrwpath.addCommand(new LineTo(x2, this.y2));
        wdrwpath.addCommand(new LineTo(x2, this.y1));
        wdrwpath.addCommand(new LineTo(x1, this.y1));
        wdrwpath.addCommand(new LineTo(x3, 0));
        wdrwpath.addCommand(new LineTo(this.width, this.y1));
        wdrwpath.addCommand(new LineTo(x4, this.y1));
        wdrwpath.addCommand(new LineTo(x4, this.height));
        wdrwpath.addCommand(new LineTo(0, this.height));
        wdrwpath.addCommand(new CloseCommand());

        path.add(wdrwpath);

		return path;
    }

}
