/*
 * Builds an elliptical arc inscribed in the width-by-height box from a start angle adj1 to an end
 * angle adj2, both in 60000ths of a degree. update() clamps the angles and derives the sweep. It
 * also finds where the start and end rays meet the ellipse, and widens a bounding box to the
 * ellipse edge for each axis the sweep crosses. buildPaths() reads those fields, so update() must
 * run first. It returns a filled, unstroked pie wedge back to the centre, and a stroke-only arc
 * over the same span.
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

public class Arc extends Geometry {
    private double ib, il;
    private double it, ir;
    /**
     * Defaults put the start at 270 degrees and the end at 0 degrees.
     */
    private double adj1 = 16200000.0;
    private double adj2 = 0.0;
    private double stAng;
    private double swAng;
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double cang1;
    private double cang2;
    private double cang3;

    public Arc(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Arc() {
        super();
    }

    /**
     * A missing key keeps its default; a null map throws NullPointerException on the first get.
     */
    public Arc(Map<String, Double> adj) {
        this();
        Double v = adj.get("adj1");
        if (v != null) {
            this.adj1 = v;
        }
        v = adj.get("adj2");
        if (v != null) {
            this.adj2 = v;
        }
    }


    @Override
    public void update() {
        // Both angles are clamped to 0..21599999, just under a full turn of 21600000.
        if (this.adj1 < 0) {
            this.stAng = 0;
        } else if (this.adj1 > 21599999) {
            this.stAng = 21599999.0;
        } else {
            this.stAng = this.adj1;
        }
        double end;
        if (this.adj2 < 0) {
            end = 0;
        } else if (this.adj2 > 21599999) {
            end = 21599999.0;
        } else {
            end = this.adj2;
        }
        this.swAng = ((end - 0) - this.stAng);
        // A sweep of zero or less gets a full turn added, so equal angles draw a whole ellipse.
        // With the defaults, 0 - 16200000 becomes 5400000, a sweep of 90 degrees.
        if (!(swAng > 0)) {
            this.swAng = 21600000 + swAng - 0;
        }
        // atan2 of (width/2·sinθ, height/2·cosθ) turns the ray angle θ into the ellipse's
        // parametric angle. That places (x1, y1) and (x2, y2) where the rays from the centre cross
        // the ellipse. A start of 270 degrees gives x1 = width/2 and y1 = 0.
        double t1 = width / 2 * Math.sin(Math.toRadians(this.stAng / 60000));
        double t2 = height / 2 * Math.cos(Math.toRadians(stAng / 60000));
        double t3 = width / 2 * Math.cos(Math.atan2(t1, t2));
        double t4 = Math.sin(Math.atan2(t1, t2)) * (height / 2);
        double t5 = width / 2 * Math.sin(Math.toRadians(end / 60000));
        double t6 = height / 2 * Math.cos(Math.toRadians(end / 60000));
        double t7 = width / 2 * Math.cos(Math.atan2(t5, t6));
        double t8 = Math.sin(Math.atan2(t5, t6)) * (height / 2);
        this.x1 = (t3 + width / 2) - 0;
        this.y1 = (t4 + height / 2) - 0;
        this.x2 = (width / 2 + t7) - 0;
        this.y2 = (height / 2 + t8) - 0;
        // The inner bounds reach the ellipse edge when the sweep passes 0, 90, 180 or 270 degrees
        double t9 = (21600000 - this.stAng);
        this.ir = (Math.max(this.x1, this.x2));
        if (swAng + 0 - t9 > 0) {
            this.ir = width;
        }
        // t9 is the forward distance from stAng to the axis angle, with a full turn added when
        // that axis lies behind the start. The sweep must strictly exceed t9 before the bound is
        // pushed to the box edge.
        t9 = (5400000 - this.stAng);
        if (!(t9 > 0)) {
            t9 = (5400000 + 21600000 - this.stAng);
        }
        this.ib = (Math.max(this.y1, this.y2));
        if (swAng + 0 - t9 > 0) {
            this.ib = height;
        }
        t9 = (10800000 - this.stAng);
        if (!(t9 > 0)) {
            t9 = (10800000 + 21600000 - this.stAng);
        }
        this.il = (Math.min(this.x1, this.x2));
        if (swAng + 0 - t9 > 0) {
            this.il = 0;
        }
        t9 = (16200000 - this.stAng);
        if (!(t9 > 0)) {
            t9 = (16200000 + 21600000 - this.stAng);
        }
        this.it = (Math.min(this.y1, this.y2));
        if (swAng + 0 - t9 > 0) {
            this.it = 0;
        }
        this.cang1 = (stAng + 0 - 5400000);
        this.cang2 = (end + 5400000 - 0);
        this.cang3 = (this.cang1 + this.cang2) / 2;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> path = new ArrayList<>();
        CommonPath wdrwpath = new CommonPath();
        wdrwpath.setExtrusionOk(false);
        wdrwpath.setStroke(false);
        wdrwpath.addCommand(new MoveTo(x1, y1));
        // The arc uses half the width and half the height as radii and continues from (x1, y1).
        // The line back to the centre then closes the wedge.
        wdrwpath.addCommand(new ArcToCommand(this.width / 2, this.height / 2, stAng, swAng));
        wdrwpath.addCommand(new LineTo(this.width / 2, this.height / 2));
        wdrwpath.addCommand(new CloseCommand());
        path.add(wdrwpath);

        wdrwpath = new CommonPath();
        wdrwpath.setFill(CommonPath.Fill.None);
        wdrwpath.addCommand(new MoveTo(x1, y1));
        wdrwpath.addCommand(new ArcToCommand(this.width / 2, this.height / 2, stAng, swAng));
        path.add(wdrwpath);

        return path;
    }

}
