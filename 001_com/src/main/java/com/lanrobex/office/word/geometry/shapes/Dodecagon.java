/*
 * update scales four fixed fractions of 21600 to w and h; buildPaths joins the resulting twelve
 * points, two on each edge, as update last set them.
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
 * Regular twelve-sided polygon scaled to the bounds.
 */
public class Dodecagon extends Geometry {

	private double x1, x2, x3, x4, y1, y2, y3, y4;

	public Dodecagon() {
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Starts on the left edge, crosses the top, goes down the right edge and returns along the
		// bottom.
		path.addCommand(new MoveTo(0, y2));
		path.addCommand(new LineTo(x1, y1));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x3, 0));
		path.addCommand(new LineTo(x4, y1));
		path.addCommand(new LineTo(w, y2));
		path.addCommand(new LineTo(w, y3));
		path.addCommand(new LineTo(x4, y4));
		path.addCommand(new LineTo(x3, h));
		path.addCommand(new LineTo(x2, h));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new LineTo(0, y3));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// Each pair adds up to 21600 (2894 + 18706, 7906 + 13694), so the points mirror about the
		// centre; with w 216, x1 to x4 are 28.94, 79.06, 136.94 and 187.06.
		x1 = w * 2894.0 / 21600.0;
		x2 = w * 7906.0 / 21600.0;
		x3 = w * 13694.0 / 21600.0;
		x4 = w * 18706.0 / 21600.0;
		y1 = h * 2894.0 / 21600.0;
		y2 = h * 7906.0 / 21600.0;
		y3 = h * 13694.0 / 21600.0;
		y4 = h * 18706.0 / 21600.0;
	}
}
