/*
 * Describes a straight connector as one unfilled, open path from the box's top-left corner to its
 * bottom-right; with no adjustments, update has nothing to compute.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Constructs the geometry of a straight connector autoshape.
 *
 */
public class StraightConnector1 extends Geometry {

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path1 = new CommonPath();
		// No fill is set and no CloseCommand is added, since the shape is a single line.
		path1.setFill(CommonPath.Fill.None);
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(width, height));
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {

	}
}
