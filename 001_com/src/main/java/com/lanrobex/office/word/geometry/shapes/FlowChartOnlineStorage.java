/*
 * Describes a closed shape in a 6-by-6 space with straight top and bottom edges joined by two arcs
 * with radii 1 by 3. update stores x2 as five sixths of width.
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

public class FlowChartOnlineStorage extends Geometry {

	private double x2;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			commonPath.addCommand(new MoveTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(6.0, 0.0));
			// The negative sweep -10800000 bends this arc the opposite way from the left arc's
			// 10800000; it must end at (6,6) for the bottom edge back to x 1.
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 16200000, -10800000));
			commonPath.addCommand(new LineTo(1.0, 6.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 5400000, 10800000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
		// For width 60, x2 is 50, which is x 5 in the 6-unit space.
		x2 = width * 5.0 / 6.0;
	}
}
