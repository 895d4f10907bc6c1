/*
 * Produces an unfilled, open elbow connector that runs along the top edge of the box and then down
 * its right edge. It takes no adjust values, so update() computes nothing.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class BentConnector2 extends Geometry {

    @Override
    public void update() {
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> path = new ArrayList<>();

        CommonPath wdrwpath = new CommonPath();
        wdrwpath.setFill(CommonPath.Fill.None);
        wdrwpath.addCommand(new MoveTo(0, 0));
        wdrwpath.addCommand(new LineTo(this.width, 0));
        wdrwpath.addCommand(new LineTo(this.width, this.height));
        path.add(wdrwpath);

        return path;
	}

}
