/*
 * Produces an unfilled, open four-segment connector from the top-left corner to the bottom-right
 * corner. It goes across to x1, down to y2, across to the right edge and then down. adj1 and adj2
 * give x1 and y2 as 100000ths of the width and height; update() stores them for buildPaths() to
 * read.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector4 extends Geometry {
    private double adj1 = 50000.0;
    private double adj2 = 50000.0;
    private double x1;
    private double y1;
    private double x2;
    private double y2;

    public BentConnector4(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public BentConnector4() {
        super();
    }

    /**
     * A key missing from the map leaves its 50000 default in place.
     */
    public BentConnector4(Map<String, Double> adj) {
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
        // Neither adjust value is clamped. Example: 200 by 100 with the defaults gives x1 100 and
        // y2 50, and midpoints x2 150 and y1 25.
        double x1 = (this.width * adj1 / 100000);
        this.x1 = (x1);
        double x2 = ((x1 + this.width) / 2);
        this.x2 = (x2);
        double y2 = (this.height * adj2 / 100000);
        this.y2 = (y2);
        double y1 = ((0 + y2) / 2);
        this.y1 = (y1);
    }

    @Override
    public List<CommonPath> buildPaths() {
		List<CommonPath> path = new ArrayList<CommonPath>();

		CommonPath wdrwpath = new CommonPath();
		wdrwpath.setFill(CommonPath.Fill.None);
		wdrwpath.addCommand(new MoveTo(0,0));
        wdrwpath.addCommand(new LineTo(x1,0));
        wdrwpath.addCommand(new LineTo(x1,y2));
        wdrwpath.addCommand(new LineTo(this.width,y2));
        wdrwpath.addCommand(new LineTo(this.width,this.height));

        path.add(wdrwpath);

        return path;
    }

}
