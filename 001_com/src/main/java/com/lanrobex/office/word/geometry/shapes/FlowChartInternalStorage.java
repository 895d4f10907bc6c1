/*
 * Builds three paths for a square crossed by two inner rule lines: a filled rectangle with
 * stroking turned off, an unfilled pair of lines, and an unfilled copy of the rectangle. No
 * size-dependent values are kept, so update does nothing.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInternalStorage extends Geometry {

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			// Covers the whole 1-by-1 space; setStroke(false) makes it fill only, so the visible
			// border comes from the third path.
			CommonPath commonPath = new CommonPath();
			commonPath.setExtrusionOk(false);
			commonPath.setWidth(1.0);
			commonPath.setHeight(1.0);
			commonPath.setStroke(false);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 1.0));
			commonPath.addCommand(new LineTo(0.0, 1.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(8.0);
			commonPath.setHeight(8.0);
			// In an 8-by-8 space, 1 is one eighth of each side: a vertical line at x 1 and a
			// horizontal line at y 1, each spanning the full shape; the second MoveTo keeps the
			// two lines from being joined.
			commonPath.addCommand(new MoveTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 8.0));
			commonPath.addCommand(new MoveTo(0.0, 1.0));
			commonPath.addCommand(new LineTo(8.0, 1.0));
			paths.add(commonPath);
		}

		{
			// Repeats the first path's rectangle with fill set to None, added last so the border
			// is drawn over both the fill and the rule lines.
			CommonPath commonPath = new CommonPath();

			commonPath.setFill(CommonPath.Fill.None);
			commonPath.setWidth(1.0);
			commonPath.setHeight(1.0);
			commonPath.addCommand(new MoveTo(0.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 0.0));
			commonPath.addCommand(new LineTo(1.0, 1.0));
			commonPath.addCommand(new LineTo(0.0, 1.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){

	}

}
