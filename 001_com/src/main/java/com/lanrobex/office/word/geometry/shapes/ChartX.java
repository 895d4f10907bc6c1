/*
 * Draws an X over a square. The first path strokes the two diagonals without fill. The second
 * fills a closed square without stroke. Both use a 10 by 10 coordinate size set on the path rather
 * than width and height, so update has nothing to derive.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ChartX extends Geometry {
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.setWidth(10D);
		commonPath.setHeight(10D);
		commonPath.addCommand(new MoveTo(0, 0));
		commonPath.addCommand(new LineTo(10, 10));
		// MoveTo starts the second diagonal apart from the first; the two cross at (5, 5).
		commonPath.addCommand(new MoveTo(0, 10));
		commonPath.addCommand(new LineTo(10, 0));
		retPath.add(commonPath);
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setWidth(10D);
		commonPath1.setHeight(10D);
		commonPath1.setStroke(false);
		// The square covers the full 10 by 10 size and is filled only.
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
