/*
 * Produces an unfilled, open five-segment connector from the top-left corner to the bottom-right
 * corner. It steps across to x1, down to y2, across to x3, down to the bottom edge and across to
 * the right corner. adj1 and adj3 are 100000ths of the width and adj2 is 100000ths of the height.
 * update() converts them into the coordinates buildPaths() reads.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector5 extends Geometry {
    private double adj1 = 50000.0;
    private double adj2 = 50000.0;
    private double adj3 = 50000.0;
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double x3;
    private double y3;

    public BentConnector5(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public BentConnector5() {
        super();
    }

    /**
     * Each key is optional; a missing one keeps its 50000 default.
     */
    public BentConnector5(Map<String, Double> adj) {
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
        // No clamping is applied, and adj3 may be smaller than adj1, which makes the middle
        // horizontal run go leftwards. Example: 200 by 100 with adj1 25000, adj2 40000 and adj3
        // 75000 gives x1 50, y2 40 and x3 150, with midpoints x2 100, y1 20 and y3 70.
        double x1 = (this.width * adj1 / 100000);
        this.x1 = (x1);
        double x3 = (this.width * adj3 / 100000);
        this.x3 = (x3);
        double x2 = ((x1 + x3) / 2);
        this.x2 = (x2);
        double y2 = (this.height * adj2 / 100000);
        this.y2 = (y2);
        double y1 = ((0 + y2) / 2);
        this.y1 = (y1);
        double y3 = ((this.height + y2) / 2);
        this.y3 = (y3);
    }


    @Override
    public List<CommonPath> buildPaths() {
		List<CommonPath> path = new ArrayList<CommonPath>();

		CommonPath wdrwpath = new CommonPath();
		wdrwpath.setFill(CommonPath.Fill.None);
		wdrwpath.addCommand(new MoveTo(0, 0));
        wdrwpath.addCommand(new LineTo(x1, 0));
        wdrwpath.addCommand(new LineTo(x1, y2));
        wdrwpath.addCommand(new LineTo(x3, y2));
        wdrwpath.addCommand(new LineTo(x3, this.height));
        wdrwpath.addCommand(new LineTo(this.width, this.height));

        path.add(wdrwpath);

        return path;
    }

}
