/*
 * Draws a plus sign over a square. The first path strokes a vertical and a horizontal line through
 * the middle without fill. The second fills a closed square without stroke. Both use a 10 by 10
 * coordinate size set on the path instead of width and height, so update has nothing to derive.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ChartPlus extends Geometry {
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		// Coordinates below are in this 10 by 10 size, so 5 is the middle of each axis.
		commonPath.setWidth(10D);
		commonPath.setHeight(10D);
		commonPath.addCommand(new MoveTo(5, 0));
		commonPath.addCommand(new LineTo(5, 10));
		// A new MoveTo starts the horizontal stroke on its own, so the two lines are not joined.
		commonPath.addCommand(new MoveTo(0, 5));
		commonPath.addCommand(new LineTo(10, 5));
		retPath.add(commonPath);
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setWidth(10D);
		commonPath1.setHeight(10D);
		commonPath1.setStroke(false);
		// The filled square covers the whole 10 by 10 size and closes back to its corner.
		commonPath1.addCommand(new MoveTo(0, 0));
		commonPath1.addCommand(new LineTo(0, 10));
		commonPath1.addCommand(new LineTo(10, 10));
		commonPath1.addCommand(new LineTo(10, 0));
		commonPath1.addCommand(new CloseCommand());
		retPath.add(commonPath1);
		return retPath;
	}

	@Override
	public void update() {
	}

}
