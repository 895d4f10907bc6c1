/*
 * Describes a pentagon in a 10-by-10 space: a rectangle whose vertical sides stop at y 8 and whose
 * bottom is replaced by two edges meeting at the bottom middle (5,10). update stores y1 as four
 * fifths of height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOffpageConnector extends Geometry {

	private double y1;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(10.0);
			commonPath.setHeight(10.0);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(10.0, 0.0));
			commonPath.addCommand(new LineTo(10.0, 8.0));
			commonPath.addCommand(new LineTo(5.0, 10.0));
			commonPath.addCommand(new LineTo(0.0, 8.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update() {
		// For height 50, y1 is 40, matching y 8 of 10, where the sloping bottom edges begin.
		y1 = height * 4.0 / 5.0;
	}
}
