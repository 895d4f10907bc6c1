/*
 * Draws one straight segment from (0,0) to (width,height). update has nothing to compute because
 * buildPaths reads width and height directly.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class Line extends Geometry {

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// No CloseCommand follows, so the path stays an open segment.
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, height));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
	}
}
