/*
 * Builds the process flowchart symbol: a plain rectangle drawn as one closed path over a 1 by 1
 * grid that spans the whole box.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartProcess extends Geometry {

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        CommonPath shape = new CommonPath();
        shape.setWidth(1d);
        shape.setHeight(1d);
        shape.addCommand(new MoveTo(0, 0));
        shape.addCommand(new LineTo(1, 0));
        shape.addCommand(new LineTo(1, 1));
        shape.addCommand(new LineTo(0, 1));
        shape.addCommand(new CloseCommand());
        paths.add(shape);
        return paths;
    }

    /**
     * Nothing needs deriving here, because buildPaths uses only fixed grid coordinates and keeps
     * no state that depends on size.
     */
    @Override
    public void update() {

    }
}
