/*
 * Builds a plus sign as one twelve-corner closed polygon. update fixes each arm's reach at 73490 /
 * 100000 of w and h, centred, and makes both bars ss * a1 / 100000 thick. buildPaths walks the
 * corners clockwise from the left end of the horizontal bar.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plus sign; adj1 is the bar thickness in 1/100000 of min(w, h).
 */
public class MathPlus extends Geometry {
	private double adj1 = 23520.0;

	private double x1, x2, x3, x4, y1, y2, y3, y4;

	public MathPlus() {
	}

	public MathPlus(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(x1, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x3, y1));
		path.addCommand(new LineTo(x3, y2));
		path.addCommand(new LineTo(x4, y2));
		path.addCommand(new LineTo(x4, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, y4));
		path.addCommand(new LineTo(x2, y4));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		// Capping a1 at 73490 keeps the bar thickness at no more than 0.7349 * ss. That never
		// exceeds either arm span.
		double a1 = Math.max(0, Math.min(adj1, 73490.0));
		double dx1 = w * 73490.0 / 200000.0;
		double dy1 = h * 73490.0 / 200000.0;
		double dx2 = ss * a1 / 200000.0;
		x1 = w / 2.0 - dx1;
		x2 = w / 2.0 - dx2;
		x3 = w / 2.0 + dx2;
		x4 = w / 2.0 + dx1;
		y1 = h / 2.0 - dy1;
		// The horizontal bar's edges use dx2 as well, so both bars share the thickness 2 * dx2
		// even when w and h differ. For w = 200, h = 100 and a1 = 23520, that is 23.52 in each
		// direction.
		y2 = h / 2.0 - dx2;
		y3 = h / 2.0 + dx2;
		y4 = h / 2.0 + dy1;
	}
}
