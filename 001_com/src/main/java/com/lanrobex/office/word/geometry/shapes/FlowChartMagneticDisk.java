/*
 * Describes an upright cylinder in a 6-by-6 space as three paths: a filled body with stroke turned
 * off, an unfilled arc that completes the top ellipse, and an unfilled outline of the body. update
 * stores y3 as five sixths of height.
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

public class FlowChartMagneticDisk extends Geometry {

	private double y3;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			commonPath.setStroke(false);
			// Both arcs use radii 3 by 1, so each spans the full 6-unit width; the first arc,
			// sweeping 10800000 (180 degrees in the 60000ths-of-a-degree unit ang1 uses in
			// FlowChartMagneticTape), must end at (6,1) for the LineTo to (6,5) to form the right
			// side.
			commonPath.addCommand(new MoveTo(0.0, 1.0));
			commonPath.addCommand(new ArcToCommand(3.0, 1.0, 10800000,
					10800000));
			commonPath.addCommand(new LineTo(6.0, 5.0));
			commonPath.addCommand(new ArcToCommand(3.0, 1.0, 0, 10800000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			// Starts at (6,1) with start angle 0 where the body's top arc starts at 10800000, so
			// the two arcs together cover both halves of the top ellipse.
			commonPath.addCommand(new MoveTo(6.0, 1.0));
			commonPath.addCommand(new ArcToCommand(3.0, 1.0, 0.0, 10800000));
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(6.0);
			commonPath.setHeight(6.0);
			commonPath.addCommand(new MoveTo(0.0, 1.0));
			commonPath.addCommand(new ArcToCommand(3.0, 1.0, 10800000,
					10800000));
			commonPath.addCommand(new LineTo(6.0, 5.0));
			commonPath.addCommand(new ArcToCommand(3.0, 1.0, 0, 10800000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update() {
		// For height 120, y3 is 100, which in the 6-unit space is y 5, where the body's straight
		// sides end.
		y3 = height * 5.0 / 6.0;
	}
}
