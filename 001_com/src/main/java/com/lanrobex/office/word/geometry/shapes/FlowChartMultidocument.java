/*
 * Describes a stack of three pages in a 21600-by-21600 space, each page shifted up and right of
 * the one in front of it, using three paths. The first fills all three page shapes with stroke
 * off, the second strokes their edges with no fill, and the third traces the outer boundary of the
 * whole stack with fill None and stroke off. update scales five grid coordinates to the current
 * width and height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMultidocument extends Geometry {

	private double y2;

	private double y8;

	private double x3;

	private double x4;

	private double x5;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setExtrusionOk(false);
			commonPath.setWidth(21600.0);
			commonPath.setHeight(21600.0);
			commonPath.setStroke(false);
			// Front page: from (0,20782) a cubic curve whose first control point lies at y 23542,
			// beyond the 21600 grid, pulls the left half down, and it rises to end at
			// (18595,18022), giving the wavy bottom edge before the right side and the top at y
			// 3675 close it.
			commonPath.addCommand(new MoveTo(0.0, 20782.0));
			commonPath.addCommand(new CubicBezToCommand(9298.0, 23542.0, 9298.0,
					18022.0, 18595.0, 18022.0));
			commonPath.addCommand(new LineTo(18595.0, 3675.0));
			commonPath.addCommand(new LineTo(0.0, 3675.0));
			commonPath.addCommand(new CloseCommand());
			// Middle page: only the part not covered by the front page is outlined, a strip from y
			// 1815 down to the front page's top and a right side down to 16252 that curves back to
			// x 18595, the front page's right edge.
			commonPath.addCommand(new MoveTo(1532.0, 3675.0));
			commonPath.addCommand(new LineTo(1532.0, 1815.0));
			commonPath.addCommand(new LineTo(20000.0, 1815.0));
			commonPath.addCommand(new LineTo(20000.0, 16252.0));
			commonPath.addCommand(new CubicBezToCommand(19298.0, 16252.0,
					18595.0, 16352.0, 18595.0, 16352.0));
			commonPath.addCommand(new LineTo(18595.0, 3675.0));
			commonPath.addCommand(new CloseCommand());
			// Back page: the same pattern shifted again, a top at y 0 down to 1815 and a right
			// side down to 14392 that curves back to x 20000, the middle page's right edge.
			commonPath.addCommand(new MoveTo(2972.0, 1815.0));
			commonPath.addCommand(new LineTo(2972.0, 0.0));
			commonPath.addCommand(new LineTo(21600.0, 0.0));
			commonPath.addCommand(new LineTo(21600.0, 14392.0));
			commonPath.addCommand(new CubicBezToCommand(20800.0, 14392.0,
					20000.0, 14467.0, 20000.0, 14467.0));
			commonPath.addCommand(new LineTo(20000.0, 1815.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();
			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(21600.0);
			commonPath.setHeight(21600.0);
			// Traces the same pages as the first path but stroked; the front page is closed, while
			// the middle and back pages stop at the end of their curves with no line back and no
			// CloseCommand, so the edges they share with the page in front are not drawn again.
			commonPath.addCommand(new MoveTo(0.0, 3675.0));
			commonPath.addCommand(new LineTo(18595.0, 3675.0));
			commonPath.addCommand(new LineTo(18595.0, 18022.0));
			commonPath.addCommand(new CubicBezToCommand(9298.0, 18022.0,
					9298.0, 23542.0, 0.0, 20782.0));
			commonPath.addCommand(new CloseCommand());
			commonPath.addCommand(new MoveTo(1532.0, 3675.0));
			commonPath.addCommand(new LineTo(1532.0, 1815.0));
			commonPath.addCommand(new LineTo(20000.0, 1815.0));
			commonPath.addCommand(new LineTo(20000.0, 16252.0));
			commonPath.addCommand(new CubicBezToCommand(19298.0, 16252.0,
					18595.0, 16352.0, 18595.0, 16352.0));
			commonPath.addCommand(new MoveTo(2972.0, 1815.0));
			commonPath.addCommand(new LineTo(2972.0, 0.0));
			commonPath.addCommand(new LineTo(21600.0, 0.0));
			commonPath.addCommand(new LineTo(21600.0, 14392.0));
			commonPath.addCommand(new CubicBezToCommand(20800.0, 14392.0,
					20000.0, 14467.0, 20000.0, 14467.0));
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(21600.0);
			commonPath.setHeight(21600.0);
			commonPath.setStroke(false);
			// One loop around the whole stack: along the front page's wavy bottom, stepping up and
			// right through each page's right-hand curve to (21600,0), then back along the stepped
			// top-left edges to (0,3675).
			commonPath.addCommand(new MoveTo(0.0, 20782.0));
			commonPath.addCommand(new CubicBezToCommand(9298.0, 23542.0, 9298.0,
					18022.0, 18595.0, 18022.0));
			commonPath.addCommand(new LineTo(18595.0, 16352.0));
			commonPath.addCommand(new CubicBezToCommand(18595.0, 16352.0,
					19298.0, 16252.0, 20000.0, 16252.0));
			commonPath.addCommand(new LineTo(20000.0, 14467.0));
			commonPath.addCommand(new CubicBezToCommand(20000.0, 14467.0,
					20800.0, 14392.0, 21600.0, 14392.0));
			commonPath.addCommand(new LineTo(21600.0, 0.0));
			commonPath.addCommand(new LineTo(2972.0, 0.0));
			commonPath.addCommand(new LineTo(2972.0, 1815.0));
			commonPath.addCommand(new LineTo(1532.0, 1815.0));
			commonPath.addCommand(new LineTo(1532.0, 3675.0));
			commonPath.addCommand(new LineTo(0.0, 3675.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update() {
		// Each value is a grid coordinate times size/21600; for height 432 and width 1080 the
		// factors are 0.02 and 0.05, so y2 is 73.5, y8 is 415.64, x3 is 464.9, x4 is 614.3 and x5
		// is 929.75.
		y2 = height * 3675.0 / 21600.0;
		y8 = height * 20782.0 / 21600.0;
		x3 = width * 9298.0 / 21600.0;
		x4 = width * 12286.0 / 21600.0;
		x5 = width * 18595.0 / 21600.0;
	}

}
