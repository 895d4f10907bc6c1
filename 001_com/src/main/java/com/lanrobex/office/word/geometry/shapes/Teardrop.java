/*
 * Builds a single closed teardrop outline. update turns adj into the tip (x1, y1) and two control
 * points, and buildPaths joins them with elliptical quarter arcs of radii w/2 and h/2, so update
 * must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ellipse whose upper right quarter is drawn out into a point; adj is how far the point reaches
 * (100000 puts it on the corner of the bounds).
 */
public class Teardrop extends Geometry {
	private double adj = 100000.0;

	private double x1, y1, x2, y2;

	public Teardrop() {
	}

	public Teardrop(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 10800000.0, 5400000.0));
		path.addCommand(new QuadBezTo(x2, 0, x1, y1));
		path.addCommand(new QuadBezTo(w, y2, w, h / 2.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 0, 5400000.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 5400000.0, 5400000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// adj is clamped to 0..200000. Because sqrt(2) times cos 45 degrees is 1, x1 reduces to
		// w/2 + w/2*a/100000: 100000 gives the corner (w, 0), and 200000 reaches past the bounds
		// to 1.5w.
		double a = Math.max(0, Math.min(adj, 200000.0));
		double sw = Math.sqrt(2.0) * w / 2.0 * a / 100000.0;
		double sh = Math.sqrt(2.0) * h / 2.0 * a / 100000.0;
		x1 = w / 2.0 + sw * Math.cos(Math.PI / 4.0);
		y1 = h / 2.0 - sh * Math.sin(Math.PI / 4.0);
		// Each control point lies halfway between the centre and the tip, so w 100 and h 60 at a
		// 100000 give x2 75 and y2 15.
		x2 = (w / 2.0 + x1) / 2.0;
		y2 = (h / 2.0 + y1) / 2.0;
	}
}
