/*
 * Draws one unfilled cubic Bezier from the top-left to the bottom-right corner of the box, with
 * its controls at the top-edge and right-edge midpoints, so the curve leaves horizontally and
 * arrives vertically.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class CurvedConnector2 extends Geometry {

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new CubicBezToCommand(1 * w / 2, 0, w, 1 * h / 2, w, h));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
	}

}
