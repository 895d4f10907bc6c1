/*
 * Describes a cylinder lying on its side in a 6-by-6 space as three paths: a filled body with
 * stroke turned off, an unfilled arc that completes the right-hand ellipse, and an unfilled
 * outline of the body. update stores x2 as two thirds of width.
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

public class FlowChartMagneticDrum extends Geometry {

	private double x2;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			commonPath.setStroke(false);
			// The top edge runs from x 1 to 5; the 1 by 3 arc from 16200000 (270 degrees) must end
			// at (5,6) for the bottom edge back to x 1, and the second arc from 5400000 (90
			// degrees) returns to the start point.
			commonPath.addCommand(new MoveTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(5.0, 0.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 16200000,
					10800000));
			commonPath.addCommand(new LineTo(1.0, 6.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 5400000, 10800000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			// Starts at (5,6), where the body's right-hand arc ends, and sweeps 180 degrees from
			// 90 degrees instead of 270, giving the other half of the right-hand ellipse.
			commonPath.addCommand(new MoveTo(5.0, 6.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 5400000, 10800000));
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			commonPath.addCommand(new MoveTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(5.0, 0.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 16200000,
					10800000));
			commonPath.addCommand(new LineTo(1.0, 6.0));
			commonPath.addCommand(new ArcToCommand(1.0, 3.0, 5400000, 10800000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
		// For width 300, x2 is 200; in the 6-unit space that is x 4, one unit left of where the
		// right-hand arcs begin.
		x2 = width * 2.0 / 3.0;
	}
}
