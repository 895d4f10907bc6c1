/*
 * Describes a downward-pointing triangle with a short horizontal bar near its apex, using three
 * paths: a filled triangle with stroke off in a 2-by-2 space, an unfilled line in a 5-by-5 space,
 * and an unfilled triangle outline in the 2-by-2 space again. update stores x4 as three quarters
 * of width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOfflineStorage extends Geometry {

	private double x4;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setWidth(2.0);
			commonPath.setHeight(2.0);
			commonPath.setStroke(false);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(2.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 2.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(5.0);
			commonPath.setHeight(5.0);
			// In the 5-by-5 space the bar runs from x 2 to 3 at y 4, which is 40% to 60% of the
			// width at 80% of the height; there the triangle's sides, running from the top corners
			// to (1,2) in the 2-by-2 space, are exactly that far apart, so the bar meets both
			// sides.
			commonPath.addCommand(new MoveTo(2.0, 4.0));
			commonPath.addCommand(new LineTo(3.0, 4.0));
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(true);
			commonPath.setFill(CommonPath.Fill.None);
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
		// For width 120, x4 is 90.
		x4 = width * 3.0 / 4.0;
	}

}
