/*
 * buildPaths takes the four edge midpoints straight from w and h, so update has nothing to
 * compute.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rhombus through the midpoints of the four edges.
 */
public class Diamond extends Geometry {

	public Diamond() {
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Left, top, right and bottom midpoints in turn; with w 100 and h 60 that is (0,30),
		// (50,0), (100,30), (50,60).
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new LineTo(w / 2.0, 0));
		path.addCommand(new LineTo(w, h / 2.0));
		path.addCommand(new LineTo(w / 2.0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// The corners follow the size directly.
	}
}
