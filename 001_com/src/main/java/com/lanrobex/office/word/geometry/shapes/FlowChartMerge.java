/*
 * Describes a downward-pointing triangle in a 2-by-2 space: the top edge spans the full width and
 * the apex sits at the bottom middle (1,2). update stores x2 as three quarters of width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMerge extends Geometry {

	private double x2;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(2.0);
			commonPath.setHeight(2.0);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(2.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 2.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
		// For width 80, x2 is 60.
		x2 = width * 3.0 / 4.0;
	}

}
