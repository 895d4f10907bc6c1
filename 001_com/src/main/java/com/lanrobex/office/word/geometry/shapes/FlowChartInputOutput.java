/*
 * Describes a parallelogram as one closed path in a 5-by-5 coordinate space set on the path, and
 * in update derives four x positions from the current width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInputOutput extends Geometry {

	private double x3;

	private double x4;

	private double x5;

	private double x6;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(5.0);
			commonPath.setHeight(5.0);
			// Starts at the bottom-left corner (0,5); the top edge runs from x 1 to 5 and the
			// bottom edge from x 0 to 4, so both sides lean right by one fifth of the space.
			commonPath.addCommand(new MoveTo(0.0, 5.0));
			commonPath.addCommand(new LineTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(5.0, 0.0));
			commonPath.addCommand(new LineTo(4.0, 5.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
		// Each value is a fixed fraction of width; for width 200 this gives x3 80, x4 120, x5 160
		// and x6 180.
		x3 = width * 2.0 / 5.0;
		x4 = width * 3.0 / 5.0;
		x5 = width * 4.0 / 5.0;
		x6 = width * 9.0 / 10.0;
	}

}
