/*
 * Builds a right-pointing arrow with a V notch in the tail, as one eight-corner closed polygon.
 * update sets the head base x2, the shaft edges y1 and y2, and the notch depth x1. buildPaths runs
 * along the top of the shaft, round the head to the tip at the right middle, back along the bottom
 * and into the notch.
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
 * Right arrow with a V notch cut into the tail end of the shaft.
 */
public class NotchedRightArrow extends Geometry {
	private double adj1 = 50000.0;
	private double adj2 = 50000.0;

	private double x1, x2, y1, y2;

	public NotchedRightArrow() {
	}

	public NotchedRightArrow(Map<String, Double> av) {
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
		path.addCommand(new MoveTo(0, y1));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(w, h / 2.0));
		path.addCommand(new LineTo(x2, h));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(0, y2));
		path.addCommand(new LineTo(x1, h / 2.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		double a1 = Math.max(0, Math.min(adj1, 100000.0));
		// The head length ss * a2 / 100000 is capped at w, so x2 never goes below 0.
		double a2 = Math.max(0, Math.min(adj2, 100000.0 * w / ss));
		// dx2 is the head length, and together with dy1 it sets the notch depth. For h = 100, dx2
		// = 50 and dy1 = 25, the notch is 25 deep.
		double dx2 = ss * a2 / 100000.0;
		x2 = w - dx2;
		// dy1 is half the shaft thickness: a1 = 50000 on h = 100 gives a shaft from y 25 to y 75.
		double dy1 = h * a1 / 200000.0;
		y1 = h / 2.0 - dy1;
		y2 = h / 2.0 + dy1;
		// The notch depth follows the head slope, so the notch and the head stay parallel.
		x1 = dy1 * dx2 / (h / 2.0);
	}
}
