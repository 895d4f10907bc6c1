/*
 * Describes a trapezoid in a 5-by-5 space as one closed path, full width along the top and
 * narrowed to x 1 through 4 at the bottom. update stores two x positions derived from width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartManualOperation extends Geometry {

	private double x3;

	private double x4;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(5.0);
			commonPath.setHeight(5.0);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(5.0, 0.0));
			commonPath.addCommand(new LineTo(4.0, 5.0));
			commonPath.addCommand(new LineTo(1.0, 5.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
		// For width 100, x3 is 80 and x4 is 90.
		x3 = width * 4.0 / 5.0;
		x4 = width * 9.0 / 10.0;
	}
}
