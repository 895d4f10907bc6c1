/*
 * Draws an asterisk-like mark over a square. The first path strokes two diagonals and a vertical
 * line without fill. The second fills a closed square without stroke. Both use a 10 by 10
 * coordinate size set on the path instead of width and height, so update has nothing to compute.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ChartStar extends Geometry {
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.setWidth(10D);
		commonPath.setHeight(10D);
		// The three strokes each begin with MoveTo, so they stay separate lines that cross at (5,
		// 5).
		commonPath.addCommand(new MoveTo(0, 0));
		commonPath.addCommand(new LineTo(10, 10));
		commonPath.addCommand(new MoveTo(0, 10));
		commonPath.addCommand(new LineTo(10, 0));
		commonPath.addCommand(new MoveTo(5, 0));
		commonPath.addCommand(new LineTo(5, 10));
		retPath.add(commonPath);
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setWidth(10D);
		commonPath1.setHeight(10D);
		commonPath1.setStroke(false);
		// The square spans the full 10 by 10 size and is filled only.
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
