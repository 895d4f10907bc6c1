/*
 * Produces an unfilled, open three-segment connector from the top-left corner to the bottom-right
 * corner. Its vertical middle segment sits at adj1/100000 of the width. update() must run before
 * buildPaths() to set x1.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector3 extends Geometry {
    private double adj1 = 50000.0;
    private double x1;

    public BentConnector3(double adj1) {
        this();
        this.adj1 = adj1;
    }

    public BentConnector3() {
        super();
    }

    public BentConnector3(Map<String, Double> adj) {
        this();
        Double v = adj.get("adj1");
        if (v != null) {
            this.adj1 = v;
        }
    }

    @Override
    public void update() {
        // adj1 is not clamped, so values below 0 or above 100000 place the middle segment outside
        // the box. A width of 120 with the default 50000 gives x1 60.
        double x1 = (this.width * adj1 / 100000);
        this.x1 = (x1);
    }

    @Override
    public List<CommonPath> buildPaths() {
		List<CommonPath> path = new ArrayList<CommonPath>();

		CommonPath wdrwpath = new CommonPath();
		wdrwpath.setFill(CommonPath.Fill.None);
		wdrwpath.addCommand(new MoveTo(0,0));
        wdrwpath.addCommand(new LineTo(x1,0));
        wdrwpath.addCommand(new LineTo(x1,this.height));
        wdrwpath.addCommand(new LineTo(this.width,this.height));

        path.add(wdrwpath);

        return path;
    }

}
