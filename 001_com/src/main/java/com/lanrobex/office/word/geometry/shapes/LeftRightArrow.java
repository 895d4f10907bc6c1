/*
 * Builds a horizontal arrow with a head at each end, as one closed polygon. update derives the
 * left head length x2, its mirror x3 measured from the right, and the shaft edges y1 and y2 from
 * the clamped adjustments. buildPaths walks from the left tip along the top to the right tip and
 * back along the bottom, using only those stored values.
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
 * Arrow with heads at both ends pointing left and right.
 */
public class LeftRightArrow extends Geometry {
	private double adj1 = 50000.0;
	private double adj2 = 50000.0;

	private double x2, x3, y1, y2;

	public LeftRightArrow() {
	}

	public LeftRightArrow(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
		Double adj2Value = av.get("adj2");
		if (adj2Value != null)
			this.adj2 = adj2Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x3, y1));
		path.addCommand(new LineTo(x3, 0));
		path.addCommand(new LineTo(w, h / 2.0));
		path.addCommand(new LineTo(x3, h));
		path.addCommand(new LineTo(x3, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		double a1 = Math.max(0, Math.min(adj1, 100000.0));
		// Each head is capped at half the width. For w = 300 and h = 100 the cap is 150000, so x2
		// is at most 150 and the two heads meet at the centre.
		double a2 = Math.max(0, Math.min(adj2, 50000.0 * w / ss));
		x2 = ss * a2 / 100000.0;
		x3 = w - x2;
		// a1 is the shaft thickness as a fraction of h and dy is half of it. a1 = 50000 on h = 100
		// puts the shaft between y 25 and y 75.
		double dy = h * a1 / 200000.0;
		y1 = h / 2.0 - dy;
		y2 = h / 2.0 + dy;
	}
}
